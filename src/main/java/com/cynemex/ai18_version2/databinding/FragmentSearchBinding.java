package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the fragment_search layout. Every view it receives is kept as a field.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull public final TextView a;
    @NonNull public final TextView b;
    @NonNull public final TextView c;
    @NonNull public final TextView d;
    @NonNull public final TextView e;
    @NonNull public final TextView f;
    @NonNull public final TextView g;
    @NonNull public final TextView h;
    @NonNull public final TextView i;
    @NonNull public final TextView j;
    @NonNull public final TextView k;
    @NonNull public final TextView l;
    public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView a, TextView b, TextView c, TextView d, TextView e, TextView f, TextView g,
        TextView h, TextView i, TextView j, TextView k, TextView l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
        this.h = h; this.i = i; this.j = j; this.k = k; this.l = l;
    }
}
