/*
 * Builds the settings screen binding from an inflated layout with a LinearLayout root. Eight row
 * containers, two texts and a divider are mapped to slots 1 to 11 and cast into the base
 * constructor's parameters. The flag methods only record whether a rebind is pending.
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

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.firstText,1); viewIds.put(R.id.firstLayout,2); viewIds.put(R.id.secondLayout,3); viewIds.put(R.id.thirdLayout,4); viewIds.put(R.id.fourthLayout,5); viewIds.put(R.id.fifthLayout,6); viewIds.put(R.id.sixthLayout,7); viewIds.put(R.id.seventhLayout,8); viewIds.put(R.id.eighthLayout,9); viewIds.put(R.id.divider,10); viewIds.put(R.id.secondText,11); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public ActivitySettingBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 12, includes, viewIds)); }
    public ActivitySettingBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The divider is cast only to View, so its slot can hold any view type without a
        // ClassCastException.
        super(b, root, 0, (LinearLayout)bindings[2], (LinearLayout)bindings[3], (LinearLayout)bindings[4], (LinearLayout)bindings[5], (LinearLayout)bindings[6], (LinearLayout)bindings[7], (LinearLayout)bindings[8], (LinearLayout)bindings[9], (TextView)bindings[1], (TextView)bindings[11], (View)bindings[10]);
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
