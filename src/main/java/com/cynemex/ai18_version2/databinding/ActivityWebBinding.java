/*
 * Holds the three views of the web screen, the close image, the title text and the web view, for a
 * subclass that finds them in the inflated layout and passes them in.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynemex.ai18_version2.view.LollipopFixedWebView;

/**
 * Base binding for a plain web page: title bar and the web view.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull public final ImageView imgClickFinish;
    @NonNull public final TextView mTitle;
    @NonNull public final LollipopFixedWebView webView;
    /**
     * The subclass supplies views that are already found and cast, so this constructor only stores
     * them and never looks anything up itself.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgClickFinish, TextView mTitle, LollipopFixedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClickFinish = imgClickFinish; this.mTitle = mTitle; this.webView = webView;
    }
}
