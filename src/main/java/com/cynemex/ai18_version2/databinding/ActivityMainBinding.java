/*
 * Exposes the main screen's four bottom tabs, each made of an icon, a container and a label, plus
 * the ViewPager2 that holds the pages. The views arrive through one constructor call, grouped by
 * kind rather than by tab, and are stored once in public final fields.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for the main layout. Field names are the ones MainActivity reads; the layout ids
 * are img1..4, lin1..4, tv1..4 and viewPager2 (see ActivityMainBindingImpl).
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final ImageView ivTab1, ivTab2, ivTab3, ivTab4;
    @NonNull public final LinearLayout layoutTab1, layoutTab2, layoutTab3, layoutTab4;
    @NonNull public final TextView tvTab1, tvTab2, tvTab3, tvTab4;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Parameters run all four icons, then all four containers, then all four labels, then the
     * pager. For example, tab 2's label is the tenth argument: four icons plus four containers,
     * then tvTab1, then tvTab2.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTab1, ImageView ivTab2, ImageView ivTab3, ImageView ivTab4,
        LinearLayout layoutTab1, LinearLayout layoutTab2, LinearLayout layoutTab3,
        LinearLayout layoutTab4, TextView tvTab1, TextView tvTab2, TextView tvTab3,
        TextView tvTab4, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTab1 = ivTab1; this.ivTab2 = ivTab2; this.ivTab3 = ivTab3; this.ivTab4 = ivTab4;
        this.layoutTab1 = layoutTab1; this.layoutTab2 = layoutTab2;
        this.layoutTab3 = layoutTab3; this.layoutTab4 = layoutTab4;
        this.tvTab1 = tvTab1; this.tvTab2 = tvTab2; this.tvTab3 = tvTab3; this.tvTab4 = tvTab4;
        this.viewPager = viewPager;
    }
}
