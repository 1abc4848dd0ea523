package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the fragment_help layout. Every view it receives is kept as a field.
 */
public abstract class FragmentHelpBinding extends ViewDataBinding {
    @NonNull public final TextView imgClickMine;
    @NonNull public final RecyclerView recyclerViewTop;
    public FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView imgClickMine, RecyclerView recyclerViewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClickMine = imgClickMine; this.recyclerViewTop = recyclerViewTop;
    }
}
