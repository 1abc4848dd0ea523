/*
 * Holds direct references to the about page's back image, logo, title, app name and version views.
 * A subclass finds these views and passes them to the constructor, which stores each one once.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the about page: title bar, app logo, name and version.
 */
public abstract class ActivityAboutMeBinding extends ViewDataBinding {
    @NonNull public final ImageView imgClickFinish, imgLogo;
    @NonNull public final TextView mTitle, tvAppName, tvVersion;
    /**
     * Arguments are stored by parameter name, and two ImageViews and three TextViews share types,
     * so a swapped argument would still compile and bind the wrong view.
     */
    public ActivityAboutMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgClickFinish, ImageView imgLogo, TextView mTitle, TextView tvAppName,
        TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClickFinish = imgClickFinish; this.imgLogo = imgLogo; this.mTitle = mTitle;
        this.tvAppName = tvAppName; this.tvVersion = tvVersion;
    }
}
