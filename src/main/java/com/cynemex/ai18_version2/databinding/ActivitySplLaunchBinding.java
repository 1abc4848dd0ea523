package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the launch (splash) page: logo, app name and a container for a splash ad.
 */
public abstract class ActivitySplLaunchBinding extends ViewDataBinding {
    @NonNull public final ImageView imgLogo;
    @NonNull public final FrameLayout splashContainer;
    @NonNull public final TextView tvAppName;
    public ActivitySplLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgLogo, FrameLayout splashContainer, TextView tvAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo; this.splashContainer = splashContainer; this.tvAppName = tvAppName;
    }
}
