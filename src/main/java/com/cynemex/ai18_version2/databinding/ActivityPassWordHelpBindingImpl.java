/*
 * Binds a five-view layout under a RelativeLayout root. mapBindings fills a six-slot array using
 * the ID table, and the constructor passes slots 1 to 5 to the superclass and stores slot 0 as
 * rootLayout. It then tags the root and requests a rebind, which only clears the dirty flag.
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

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityPassWordHelpBindingImpl extends ActivityPassWordHelpBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgReturn,1); viewIds.put(R.id.tvWx,2); viewIds.put(R.id.tvZfb,3); viewIds.put(R.id.lin1Wx,4); viewIds.put(R.id.lin1ZFB,5); }
    @NonNull public final RelativeLayout rootLayout; public long dirtyFlags = -1L;
    public ActivityPassWordHelpBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 6, includes, viewIds)); }
    public ActivityPassWordHelpBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Slots 4 and 5 go before slots 2 and 3 because the superclass lists both LinearLayouts
        // ahead of the TextViews.
        super(b, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[4], (LinearLayout)bindings[5], (TextView)bindings[2], (TextView)bindings[3]);
        this.rootLayout = (RelativeLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    /**
     * Any variable passed in is ignored; no expression reads it.
     */
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
