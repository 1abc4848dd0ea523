/*
 * Binds the creation form. It finds ten views by id under a LinearLayout root, passes them to the
 * base class in alphabetical parameter order and keeps one flag word telling the binding framework
 * whether a pass is pending. The layout declares no variables, so a pass only clears the word.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityCreationBindingImpl extends ActivityCreationBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.ivBack,1); viewIds.put(R.id.tvTitle,2); viewIds.put(R.id.ivCollect,3); viewIds.put(R.id.ivImage,4); viewIds.put(R.id.tvIntroduction,5); viewIds.put(R.id.firstUseTip,6); viewIds.put(R.id.recyclerView,7); viewIds.put(R.id.firstUseHint,8); viewIds.put(R.id.tvGenerate,9); viewIds.put(R.id.adContainer,10); }
    /**
     * dirtyFlags starts with every bit set, and invalidateAll in the constructor narrows it to 1.
     */
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * 11 slots: ten ids plus the root.
     */
    public ActivityCreationBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 11, includes, viewIds)); }
    public ActivityCreationBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Example: adContainer, the last id at slot 10, is the first view argument, followed by
        // firstUseHint from slot 8 and firstUseTip from slot 6; ivBack from slot 1 is fourth. A
        // wrong index casts the wrong view and throws ClassCastException, or silently binds the
        // wrong TextView.
        super(b, root, 0, (LinearLayout)bindings[10], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[1], (ImageView)bindings[3], (ImageView)bindings[4], (RecyclerView)bindings[7], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[2]);
        // Clears the root's layout tag after mapBindings used it, ties this binding to the root
        // view and schedules the first pass.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    /**
     * The flag is written inside the lock and requestRebind runs after it is released.
     */
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    /**
     * No layout variables exist; this returns true for any id and stores nothing.
     */
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    /**
     * No observable fields are registered, so a change notification never triggers a rebind.
     */
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    /**
     * Clears the flags, which is all a pass does here.
     */
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
