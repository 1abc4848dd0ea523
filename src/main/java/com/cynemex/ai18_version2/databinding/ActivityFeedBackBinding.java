/*
 * Holds the feedback page's content input, back image, title and submit text, assigned once from
 * the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the feedback page: title bar, the feedback text and the submit button.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
    @NonNull public final AppCompatEditText etContent;
    @NonNull public final ImageView imgClickFinish;
    @NonNull public final TextView mTitle, tvCommit;
    /**
     * The two TextView parameters mTitle and tvCommit are adjacent, so swapping them compiles and
     * binds the wrong view.
     */
    public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText etContent, ImageView imgClickFinish, TextView mTitle, TextView tvCommit) {
        // The local field count passes through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent; this.imgClickFinish = imgClickFinish; this.mTitle = mTitle;
        this.tvCommit = tvCommit;
    }
}
