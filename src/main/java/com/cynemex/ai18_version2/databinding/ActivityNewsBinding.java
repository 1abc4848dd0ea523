/*
 * Abstract view holder: the constructor receives seven views from its subclass and keeps five of
 * them in public final fields, including the RecyclerView relViews.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNewsBinding extends ViewDataBinding {
    @NonNull public final LinearLayout adLinearLayout;
    @NonNull public final ImageView imgClickFinish, imgClickRights;
    @NonNull public final RecyclerView relViews;
    @NonNull public final TextView tvTime;
    /**
     * alg3 and relTop are received but not kept. The parameter order must match the casts in the
     * subclass's super call.
     */
    public ActivityNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adLinearLayout, ImageView alg3, ImageView imgClickFinish,
        ImageView imgClickRights, RelativeLayout relTop, RecyclerView relViews, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout; this.imgClickFinish = imgClickFinish;
        this.imgClickRights = imgClickRights; this.relViews = relViews;
        this.tvTime = tvTime;
    }
}
