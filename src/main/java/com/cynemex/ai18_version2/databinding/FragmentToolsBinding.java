/*
 * Holds the tools layout's two clickable texts and its list, handed in by a subclass.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the fragment_tools layout. Every view it receives is kept as a field.
 */
public abstract class FragmentToolsBinding extends ViewDataBinding {
    @NonNull public final TextView imgClickHistory;
    @NonNull public final TextView imgClickMine;
    @NonNull public final RecyclerView recyclerViewInner;
    /**
     * The parameters are in alphabetical field order, so imgClickHistory comes before
     * imgClickMine, even though the subclass's id table numbers imgClickMine first.
     */
    public FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView imgClickHistory, TextView imgClickMine, RecyclerView recyclerViewInner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClickHistory = imgClickHistory; this.imgClickMine = imgClickMine;
        this.recyclerViewInner = recyclerViewInner;
    }
}
