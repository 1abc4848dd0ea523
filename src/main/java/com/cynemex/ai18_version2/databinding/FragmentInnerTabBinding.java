package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the fragment_inner_tab layout. Every view it receives is kept as a field.
 */
public abstract class FragmentInnerTabBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerViewInner;
    public FragmentInnerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerViewInner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewInner = recyclerViewInner;
    }
}
