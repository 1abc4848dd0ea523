/*
 * Abstract holder whose constructor receives forty-one views from its subclass and keeps ten of
 * them in public final fields: five ImageViews, the LinearLayouts linWx and linZfb, and three
 * TextViews.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPayBinding extends ViewDataBinding {
    @NonNull public final ImageView imgZfb, imgWx, imgWx1, imgZfb1;
    @NonNull public final LinearLayout linWx, linZfb;
    @NonNull public final TextView tvColorWx, tvColorZFB, tvNets;
    @NonNull public final ImageView viewVisible2;
    /**
     * The subclass supplies views in exactly this order, so inserting or moving a parameter means
     * reordering its casts. The other thirty-one views are not kept.
     */
    public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView algimg3, LinearLayout alginLi3,
        LinearLayout algtop1, LinearLayout bg1, LinearLayout bg2, LinearLayout bg3,
        ImageView checkbox, ImageView imgClickFinish, ImageView imgCloses, ImageView imgZfb,
        RelativeLayout imgvip2, ImageView imgWx, ImageView imgWx1, ImageView imgZfb1,
        LinearLayout linAlg544, LinearLayout linWx, LinearLayout linZfb,
        TextView mTitle, TextView number1, TextView number1left, TextView number2, TextView number2left,
        TextView number3, TextView number3left, RelativeLayout relRoots3, RelativeLayout relTopVips2,
        TextView title1, TextView title2, TextView title3, TextView tvClickHyfwxy, TextView tvClickYes,
        TextView tvClicks222, TextView tvClicks3, TextView tvColorWx, TextView tvColorZFB,
        TextView tvNets, TextView tvTitle, TextView tvalg2, TextView tvalg3,
        ImageView viewVisible2, RelativeLayout vipalg1) {
        super(_bindingComponent, _root, _localFieldCount);
        // imgWx1 and imgZfb1 are fields separate from imgWx and imgZfb. In the subclass they are
        // filled from slots 28 and 23.
        this.imgZfb = imgZfb; this.imgWx = imgWx; this.imgWx1 = imgWx1; this.imgZfb1 = imgZfb1;
        this.linWx = linWx; this.linZfb = linZfb;
        this.tvColorWx = tvColorWx; this.tvColorZFB = tvColorZFB; this.tvNets = tvNets;
        this.viewVisible2 = viewVisible2;
    }
}
