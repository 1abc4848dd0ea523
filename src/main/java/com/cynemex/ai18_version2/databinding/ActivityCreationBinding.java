/*
 * Holds the creation form's views: back and title texts, collect and image icons, an introduction
 * text, a first-use hint and tip, a list, a generate control and an ad container. A subclass
 * inflates the layout and passes these views once to the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the creation (writing tool form) layout.
 */
public abstract class ActivityCreationBinding extends ViewDataBinding {
    @NonNull public final LinearLayout adContainer;
    @NonNull public final TextView firstUseHint, firstUseTip;
    @NonNull public final TextView ivBack;
    @NonNull public final ImageView ivCollect, ivImage;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvGenerate, tvIntroduction, tvTitle;
    /**
     * Callers must pass views in this order; same-typed parameters cannot be told apart by the
     * compiler.
     */
    public ActivityCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adContainer, TextView firstUseHint, TextView firstUseTip, TextView ivBack,
        ImageView ivCollect, ImageView ivImage, RecyclerView recyclerView, TextView tvGenerate,
        TextView tvIntroduction, TextView tvTitle) {
        // The local field count goes straight to ViewDataBinding; it counts the observable fields
        // the subclass watches, which for this layout's subclass is 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored by name, so the order the caller uses decides which view ends up
        // in which field.
        this.adContainer = adContainer; this.firstUseHint = firstUseHint; this.firstUseTip = firstUseTip;
        this.ivBack = ivBack; this.ivCollect = ivCollect; this.ivImage = ivImage;
        this.recyclerView = recyclerView; this.tvGenerate = tvGenerate;
        this.tvIntroduction = tvIntroduction; this.tvTitle = tvTitle;
    }
}
