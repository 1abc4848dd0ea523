package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.XEditText;

/**
 * Base binding for the combined login/register layout. LoginAndRegisActivity reads the views as
 * a..r: a SMS code, b forgot password, c confirm-password row, d account, e password, f confirm
 * password, g tab strip, h agreement tick, i user agreement, j agreement label, k submit, l login
 * tab, m account label, n privacy policy, o register tab, p get-code button, q SMS code row,
 * r line under it. The return image is looked up by id and not kept.
 */
public abstract class ActivityLoginAndRegisBinding extends ViewDataBinding {
    @NonNull public final XEditText a;
    @NonNull public final TextView b;
    @NonNull public final LinearLayout c;
    @NonNull public final XEditText d, e, f;
    @NonNull public final LinearLayout g;
    @NonNull public final ImageView h;
    @NonNull public final TextView i, j, k, l, m, n, o, p;
    @NonNull public final LinearLayout q;
    @NonNull public final View r;
    public ActivityLoginAndRegisBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XEditText a, TextView b, LinearLayout c, XEditText d, XEditText e, XEditText f,
        LinearLayout g, ImageView h, TextView i, ImageView imgReturn, TextView j, TextView k,
        TextView l, TextView m, TextView n, TextView o, TextView p, LinearLayout q, View r) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l; this.m = m; this.n = n;
        this.o = o; this.p = p; this.q = q; this.r = r;
    }
}
