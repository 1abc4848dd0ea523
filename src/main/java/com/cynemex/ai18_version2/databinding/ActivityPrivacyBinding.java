/*
 * Abstract holder whose constructor receives four views, including a LollipopFixedWebView, and
 * keeps only the LinearLayout container in a public field. imgClickFinish, mTitle and webView are
 * passed in but not stored.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynemex.ai18_version2.view.LollipopFixedWebView;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    @NonNull public final LinearLayout container;
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
        ImageView imgClickFinish, TextView mTitle, LollipopFixedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
