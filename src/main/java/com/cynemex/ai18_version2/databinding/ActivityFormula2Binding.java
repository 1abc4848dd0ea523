/*
 * Holds the formula page's back image, title and content text, stored once by the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the formula page: title bar and one text.
 */
public abstract class ActivityFormula2Binding extends ViewDataBinding {
    @NonNull public final ImageView imgClickFinish;
    @NonNull public final TextView mTitle, tvContent;
    /**
     * mTitle and tvContent are both TextViews, so the compiler cannot catch those two arguments
     * being swapped.
     */
    public ActivityFormula2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgClickFinish, TextView mTitle, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClickFinish = imgClickFinish; this.mTitle = mTitle; this.tvContent = tvContent;
    }
}
