/*
 * Concrete binding for a layout with a RelativeLayout root at slot 0 and nine identified views in
 * slots 1 to 9. mapBindings fills a ten-slot array from the root view, and the three-argument
 * constructor casts those slots into the superclass parameters before tagging the root and
 * requesting a rebind. With no variables or observed fields, each rebind only clears the dirty
 * flag.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityMainCreateChatBindingImpl extends ActivityMainCreateChatBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.relTop,1); viewIds.put(R.id.imgClickFinish,2); viewIds.put(R.id.tvTitles,3); viewIds.put(R.id.tvTitle,4); viewIds.put(R.id.tvNotNull,5); viewIds.put(R.id.etRemark0,6); viewIds.put(R.id.etRemark2,7); viewIds.put(R.id.tvCommitNet,8); viewIds.put(R.id.adLinearLayout,9); }
    @NonNull public final RelativeLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * The size 10 is one more than the highest slot in viewIds, leaving slot 0 for the root.
     */
    public ActivityMainCreateChatBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 10, includes, viewIds)); }
    public ActivityMainCreateChatBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Slots are passed out of ID order to fit the parameter list. For example, slot 9
        // (adLinearLayout) goes first and slot 3 (tvTitles) goes last.
        super(b, root, 0, (LinearLayout)bindings[9], (AppCompatEditText)bindings[6], (AppCompatEditText)bindings[7], (ImageView)bindings[2], (RelativeLayout)bindings[1], (TextView)bindings[8], (ImageView)bindings[5], (TextView)bindings[4], (TextView)bindings[3]);
        this.rootLayout = (RelativeLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
