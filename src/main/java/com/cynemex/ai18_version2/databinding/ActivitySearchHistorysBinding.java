/*
 * Abstract holder for a search history screen's views, filled by its binding subclass. The
 * constructor takes seven views in a fixed order and exposes five of them as public final fields.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivitySearchHistorysBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull public final android.widget.LinearLayout adLinearLayout;
    /**
     * closeImage is filled from slot 2, the imgClickFinish view, and notDateLayout from slot 6,
     * the notDateLin view.
     */
    @NonNull public final android.widget.ImageView closeImage;
    @NonNull public final android.widget.LinearLayout notDateLayout;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final android.widget.ImageView clearImage;
    /**
     * The subclass's argument list must follow this parameter order. The two ImageView parameters,
     * second and seventh, share a type, so swapping them compiles but mixes up the views.
     */
    public ActivitySearchHistorysBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout adLinearLayout
      , android.widget.ImageView closeImage
      , android.widget.TextView mTitle
      , android.widget.LinearLayout notDateLayout
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.RelativeLayout relTop
      , android.widget.ImageView clearImage
    ) {
        // The local field count is passed through. The only subclass uses 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.closeImage = closeImage;
        this.notDateLayout = notDateLayout;
        this.recyclerView = recyclerView;
        this.clearImage = clearImage;
    }
}
