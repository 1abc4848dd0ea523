/*
 * Binds a layout with a LinearLayout root at slot 0 and seven identified views, including a
 * RecyclerView at slot 6. mapBindings fills an eight-slot array, and the constructor hands the
 * slots to the superclass in its parameter order, tags the root and calls invalidateAll. There are
 * no variables, so a rebind only resets the dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityNewsBindingImpl extends ActivityNewsBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.relTop,1); viewIds.put(R.id.imgClickFinish,2); viewIds.put(R.id.imgClickRights,3); viewIds.put(R.id.alg3,4); viewIds.put(R.id.tvTime,5); viewIds.put(R.id.relViews,6); viewIds.put(R.id.adLinearLayout,7); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public ActivityNewsBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 8, includes, viewIds)); }
    public ActivityNewsBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The order follows the superclass parameters, so slot 7 (adLinearLayout) comes first and
        // slot 4 (alg3) second.
        super(b, root, 0, (LinearLayout)bindings[7], (ImageView)bindings[4], (ImageView)bindings[2], (ImageView)bindings[3], (RelativeLayout)bindings[1], (RecyclerView)bindings[6], (TextView)bindings[5]);
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    /**
     * The flag is set to 1 under the lock before requestRebind, so hasPendingBindings reports true
     * until executeBindings runs.
     */
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
