/*
 * Holds the history details screen's close and commit texts, title, record list, empty layout and
 * hint layout. A subclass passes these views once to the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the history details layout (the records of one writing tool).
 */
public abstract class ActivityHistoryDetailsBinding extends ViewDataBinding {
    @NonNull public final TextView closeImage, commitImage;
    @NonNull public final LinearLayout emptyLayout, hintLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleText;
    /**
     * Parameters are alphabetical. The adjacent LinearLayouts emptyLayout and hintLayout share a
     * type, so swapping them compiles and shows the wrong panel.
     */
    public ActivityHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView closeImage, TextView commitImage, LinearLayout emptyLayout, LinearLayout hintLayout,
        RecyclerView recyclerView, TextView titleText) {
        // The local field count is handed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage; this.commitImage = commitImage; this.emptyLayout = emptyLayout;
        this.hintLayout = hintLayout; this.recyclerView = recyclerView; this.titleText = titleText;
    }
}
