/*
 * Holds the search layout's tvMine and tvSearch texts plus ten numbered tvHot texts, all passed in
 * by a subclass in this parameter order.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the fragment_search layout. Every view it receives is kept as a field.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull public final TextView tvMine;
    @NonNull public final TextView tvSearch;
    /**
     * The ten tvHot fields are separate finals, not an array, so looping over them needs a list
     * that the caller builds.
     */
    @NonNull public final TextView tvHot1, tvHot2, tvHot3, tvHot4, tvHot5, tvHot6, tvHot7, tvHot8, tvHot9, tvHot10;
    /**
     * The parameters follow the field order, and tvHot1 to tvHot10 are numbered in sequence, so
     * each argument lands in the field with the matching number.
     */
    public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvMine, TextView tvSearch, TextView tvHot1, TextView tvHot2, TextView tvHot3, TextView tvHot4,
        TextView tvHot5, TextView tvHot6, TextView tvHot7, TextView tvHot8, TextView tvHot9, TextView tvHot10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMine = tvMine; this.tvSearch = tvSearch; this.tvHot1 = tvHot1; this.tvHot2 = tvHot2;
        this.tvHot3 = tvHot3; this.tvHot4 = tvHot4; this.tvHot5 = tvHot5; this.tvHot6 = tvHot6; this.tvHot7 = tvHot7;
        this.tvHot8 = tvHot8; this.tvHot9 = tvHot9; this.tvHot10 = tvHot10;
    }
}
