/*
 * Binds the largest layout here: forty-one identified views under a FrameLayout root. The static
 * table assigns slots 1 to 41, and mapBindings fills a 42-slot array with the root at slot 0. The
 * constructor casts every slot into the superclass's forty-one parameters, then stores the root,
 * tags it and calls invalidateAll. There are no variables or observable fields, so executeBindings
 * only clears the dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityPayBindingImpl extends ActivityPayBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.alginLi3,1); viewIds.put(R.id.relTopVips2,2); viewIds.put(R.id.vipalg1,3); viewIds.put(R.id.imgClickFinish,4); viewIds.put(R.id.mTitle,5); viewIds.put(R.id.imgvip2,6); viewIds.put(R.id.algimg3,7); viewIds.put(R.id.tvalg2,8); viewIds.put(R.id.algtop1,9); viewIds.put(R.id.bg1,10); viewIds.put(R.id.title1,11); viewIds.put(R.id.number1left,12); viewIds.put(R.id.number1,13); viewIds.put(R.id.bg2,14); viewIds.put(R.id.title2,15); viewIds.put(R.id.number2left,16); viewIds.put(R.id.number2,17); viewIds.put(R.id.bg3,18); viewIds.put(R.id.title3,19); viewIds.put(R.id.number3left,20); viewIds.put(R.id.number3,21); viewIds.put(R.id.linZfb,22); viewIds.put(R.id.imgzfb1,23); viewIds.put(R.id.tvColorZFB,24); viewIds.put(R.id.imgZfb,25); viewIds.put(R.id.viewvisible2,26); viewIds.put(R.id.linWx,27); viewIds.put(R.id.imgwx1,28); viewIds.put(R.id.tvColorWx,29); viewIds.put(R.id.imgwx,30); viewIds.put(R.id.tvalg3,31); viewIds.put(R.id.checkbox,32); viewIds.put(R.id.tvClicks3,33); viewIds.put(R.id.tvClickHyfwxy,34); viewIds.put(R.id.tvNets,35); viewIds.put(R.id.relRoots3,36); viewIds.put(R.id.imgCloses,37); viewIds.put(R.id.tv_title,38); viewIds.put(R.id.linAlg544,39); viewIds.put(R.id.tvClicks222,40); viewIds.put(R.id.tvClickYes,41); }
    @NonNull public final FrameLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * The size 42 is the largest slot, 41, plus one for the root at index 0.
     */
    public ActivityPayBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 42, includes, viewIds)); }
    public ActivityPayBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 7 (algimg3) comes first and slot 3
        // (vipalg1) last. For example, the thirteenth argument, imgWx1, comes from slot 28.
        super(b, root, 0, (ImageView)bindings[7], (LinearLayout)bindings[1], (LinearLayout)bindings[9], (LinearLayout)bindings[10], (LinearLayout)bindings[14], (LinearLayout)bindings[18], (ImageView)bindings[32], (ImageView)bindings[4], (ImageView)bindings[37], (ImageView)bindings[25], (RelativeLayout)bindings[6], (ImageView)bindings[30], (ImageView)bindings[28], (ImageView)bindings[23], (LinearLayout)bindings[39], (LinearLayout)bindings[27], (LinearLayout)bindings[22], (TextView)bindings[5], (TextView)bindings[13], (TextView)bindings[12], (TextView)bindings[17], (TextView)bindings[16], (TextView)bindings[21], (TextView)bindings[20], (RelativeLayout)bindings[36], (RelativeLayout)bindings[2], (TextView)bindings[11], (TextView)bindings[15], (TextView)bindings[19], (TextView)bindings[34], (TextView)bindings[41], (TextView)bindings[40], (TextView)bindings[33], (TextView)bindings[29], (TextView)bindings[24], (TextView)bindings[35], (TextView)bindings[38], (TextView)bindings[8], (TextView)bindings[31], (ImageView)bindings[26], (RelativeLayout)bindings[3]);
        // The root is a FrameLayout here, unlike the LinearLayout or RelativeLayout roots of the
        // other bindings, so this cast must change if the layout's root type does.
        this.rootLayout = (FrameLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
