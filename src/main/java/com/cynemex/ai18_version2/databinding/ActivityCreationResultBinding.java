package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the creation result layout: the tool's title, a back button, the streamed
 * result text in a scroll view, and the copy action.
 */
public abstract class ActivityCreationResultBinding extends ViewDataBinding {
        @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView ivBack, tvCopy, tvResult, tvTitle;
    public ActivityCreationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView ivBack, NestedScrollView scrollView, TextView tvCopy,
        TextView tvResult, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack; this.scrollView = scrollView; this.tvCopy = tvCopy;
        this.tvResult = tvResult; this.tvTitle = tvTitle;
    }
}
