/*
 * Holds the collect screen's list, its empty-state layout and two text controls. A subclass
 * supplies these views once through the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the collect (favourites) layout.
 */
public abstract class ActivityCollectBinding extends ViewDataBinding {
    @NonNull public final TextView commitNet, imgClickFinish;
    @NonNull public final LinearLayout notDateLayout;
    @NonNull public final RecyclerView recyclerView;
    /**
     * commitNet and imgClickFinish are both TextViews and sit next to each other, so exchanging
     * the arguments would compile and bind the wrong view.
     */
    public ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView commitNet, TextView imgClickFinish, LinearLayout notDateLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitNet = commitNet; this.imgClickFinish = imgClickFinish;
        this.notDateLayout = notDateLayout; this.recyclerView = recyclerView;
    }
}
