/*
 * Builds the search binding. The id table numbers the twelve ids 1 to 12 in the base class's
 * parameter order, and mapBindings fills a 13-slot array with the root at slot 0. The constructor
 * then passes slots 1 to 12 straight through. No variables are bound, so a rebind only clears the
 * dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * In the table, tvMine is slot 1, tvSearch is slot 2 and tvHotN is slot N+2; for example,
     * tvHot10 is slot 12.
     */
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.tvMine,1); viewIds.put(R.id.tvSearch,2); viewIds.put(R.id.tvHot1,3); viewIds.put(R.id.tvHot2,4); viewIds.put(R.id.tvHot3,5); viewIds.put(R.id.tvHot4,6); viewIds.put(R.id.tvHot5,7); viewIds.put(R.id.tvHot6,8); viewIds.put(R.id.tvHot7,9); viewIds.put(R.id.tvHot8,10); viewIds.put(R.id.tvHot9,11); viewIds.put(R.id.tvHot10,12); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public FragmentSearchBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 13, includes, viewIds)); }
    public FragmentSearchBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Because the slot order matches the parameter order, index k feeds parameter k. Adding a
        // view means renumbering the table and raising the slot count of 13 together.
        super(b, root, 0, (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[12]);
        // The root must be a LinearLayout. The final invalidateAll requests the first rebind.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
