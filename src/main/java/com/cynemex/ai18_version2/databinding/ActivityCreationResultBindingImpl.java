/*
 * Binds the creation result screen. It finds five views by id, passes them to the base class in
 * that class's parameter order and keeps a flag word marking whether a binding pass is pending. No
 * layout variables exist, so a pass only resets that word.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityCreationResultBindingImpl extends ActivityCreationResultBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.ivBack,1); viewIds.put(R.id.tvTitle,2); viewIds.put(R.id.scrollView,3); viewIds.put(R.id.tvResult,4); viewIds.put(R.id.tvCopy,5); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * 6 slots: five ids plus the root.
     */
    public ActivityCreationResultBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 6, includes, viewIds)); }
    public ActivityCreationResultBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Example: ivBack from slot 1 comes first, scrollView from slot 3 second, tvCopy from slot
        // 5 third, tvResult from slot 4 fourth and tvTitle from slot 2 last.
        super(b, root, 0, (TextView)bindings[1], (NestedScrollView)bindings[3], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[2]);
        // The root must be a LinearLayout or the cast throws; the binding is then attached to the
        // root view and a first pass is scheduled.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    /**
     * Marks a pass as needed, then asks the framework for one outside the lock.
     */
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    /**
     * Sets the flags to 0 and applies nothing else.
     */
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
