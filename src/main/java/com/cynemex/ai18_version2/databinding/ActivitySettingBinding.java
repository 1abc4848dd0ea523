/*
 * Abstract holder for a settings screen's views. Its constructor takes eight linear layouts, two
 * text views and a divider view in a fixed order, and it exposes the divider as its one view
 * field.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull public final android.view.View divider;
    /**
     * A subclass must pass views in this order; divider is the eleventh view argument and the only
     * one this class reads.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout firstLayout
      , android.widget.LinearLayout secondLayout
      , android.widget.LinearLayout thirdLayout
      , android.widget.LinearLayout fourthLayout
      , android.widget.LinearLayout fifthLayout
      , android.widget.LinearLayout sixthLayout
      , android.widget.LinearLayout seventhLayout
      , android.widget.LinearLayout eighthLayout
      , android.widget.TextView firstText
      , android.widget.TextView secondText
      , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
    }
}
