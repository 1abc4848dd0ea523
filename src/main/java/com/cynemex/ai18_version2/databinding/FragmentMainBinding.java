package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the fragment_main layout. Every view it receives is kept as a field.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
