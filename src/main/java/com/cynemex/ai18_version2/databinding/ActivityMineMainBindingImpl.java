/*
 * Binds a layout holding twenty-five identified views under a RelativeLayout root. The static
 * table assigns those views slots 1 to 25, mapBindings fills a 26-slot array with the root at slot
 * 0, and the constructor casts each slot to the type the superclass constructor expects in that
 * position. After tagging the root, the constructor calls invalidateAll, which marks the binding
 * dirty and requests a rebind. No variables or observable fields exist, so executeBindings only
 * clears the flag.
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

public class ActivityMineMainBindingImpl extends ActivityMineMainBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgClickFinish,1); viewIds.put(R.id.relClickLogin,2); viewIds.put(R.id.imgsetHeaders,3); viewIds.put(R.id.tvnhwdl,4); viewIds.put(R.id.tvnhwd2,5); viewIds.put(R.id.username,6); viewIds.put(R.id.tvnhwd3,7); viewIds.put(R.id.imgalg3,8); viewIds.put(R.id.tvClickPuy,9); viewIds.put(R.id.clickCollect,10); viewIds.put(R.id.imgalg1,11); viewIds.put(R.id.alg1tvs,12); viewIds.put(R.id.relClickHistorys,13); viewIds.put(R.id.imgalg2,14); viewIds.put(R.id.alg1tvs2,15); viewIds.put(R.id.clickgs,16); viewIds.put(R.id.clickOption,17); viewIds.put(R.id.clickJB,18); viewIds.put(R.id.click2,19); viewIds.put(R.id.click1,20); viewIds.put(R.id.click3,21); viewIds.put(R.id.click4,22); viewIds.put(R.id.linloginOutRoot,23); viewIds.put(R.id.loginOut,24); viewIds.put(R.id.cancel,25); }
    @NonNull public final RelativeLayout rootLayout; public long dirtyFlags = -1L;
    public ActivityMineMainBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 26, includes, viewIds)); }
    public ActivityMineMainBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order: slot 12 (alg1tvs)
        // comes first and slot 6 (username) comes last. A cast whose slot holds a view of another
        // type throws ClassCastException.
        super(b, root, 0, (TextView)bindings[12], (TextView)bindings[15], (LinearLayout)bindings[25], (LinearLayout)bindings[20], (LinearLayout)bindings[19], (LinearLayout)bindings[21], (LinearLayout)bindings[22], (RelativeLayout)bindings[10], (LinearLayout)bindings[18], (LinearLayout)bindings[17], (LinearLayout)bindings[16], (ImageView)bindings[1], (ImageView)bindings[11], (ImageView)bindings[14], (ImageView)bindings[8], (ImageView)bindings[3], (LinearLayout)bindings[23], (LinearLayout)bindings[24], (RelativeLayout)bindings[13], (RelativeLayout)bindings[2], (ImageView)bindings[9], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[6]);
        this.rootLayout = (RelativeLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
