/*
 * Holds typed references to the history screen's views so callers read fields instead of looking
 * views up by id. The subclass finds the views and passes them to the constructor, which stores
 * each one once in a public final field. The parameter order must match the order in which the
 * subclass passes them.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the creation history layout (tools that have records).
 */
public abstract class ActivityHistoryRecordBinding extends ViewDataBinding {
    @NonNull public final LinearLayout adContainer;
    @NonNull public final TextView closeImage, commitImage;
    @NonNull public final LinearLayout dateContainer;
    @NonNull public final RecyclerView recyclerView;
    public ActivityHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adContainer, TextView closeImage, TextView commitImage, LinearLayout dateContainer,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer; this.closeImage = closeImage; this.commitImage = commitImage;
        this.dateContainer = dateContainer; this.recyclerView = recyclerView;
    }
}
