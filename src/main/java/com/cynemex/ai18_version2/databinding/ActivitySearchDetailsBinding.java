package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.XEditText;

/**
 * Base binding for the search details screen. Its fields keep the short names a..t the screen
 * reads; linTopRoot and mTitle are accepted but not stored, and the root is both l and rootLayout.
 */
public abstract class ActivitySearchDetailsBinding extends ViewDataBinding {
    @NonNull public final ImageView a, b, c, d, e;
    @NonNull public final LinearLayout f, g, h;
    @NonNull public final XEditText i;
    @NonNull public final LinearLayout j;
    @NonNull public final RecyclerView k;
    @NonNull public final RelativeLayout l, m, n, rootLayout;
    @NonNull public final NestedScrollView o;
    @NonNull public final TextView p, q;
    @NonNull public final View r;
    @NonNull public final ImageView s;
    @NonNull public final TextView t;
    public ActivitySearchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteimgs, ImageView imgClickFinish, ImageView imgClickFinish222, ImageView imgClickSearch,
        ImageView imgNotVisible6, LinearLayout linAnswer, LinearLayout linClickChat, LinearLayout linHistory,
        LinearLayout linTopRoot, TextView mTitle, XEditText name, LinearLayout notDateLin, RecyclerView relHistory,
        RelativeLayout rootLayout, RelativeLayout relTop, RelativeLayout relTop222, NestedScrollView scrollView,
        TextView tvClickZd, TextView tvContext, View viewVisible1, ImageView viewVisible4, TextView viewVisible5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = deleteimgs; this.b = imgClickFinish; this.c = imgClickFinish222; this.d = imgClickSearch;
        this.e = imgNotVisible6; this.f = linAnswer; this.g = linClickChat; this.h = linHistory;
        this.i = name; this.j = notDateLin; this.k = relHistory; this.l = rootLayout; this.rootLayout = rootLayout;
        this.m = relTop; this.n = relTop222; this.o = scrollView; this.p = tvClickZd; this.q = tvContext;
        this.r = viewVisible1; this.s = viewVisible4; this.t = viewVisible5;
    }
}
