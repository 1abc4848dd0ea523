/*
 * Holds the chat screen's text input, its three clickable texts, the swipe-refresh container and
 * its list, all handed in already found by a subclass.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding for the fragment_chat_ai layout. Every view it receives is kept as a field.
 */
public abstract class FragmentChatAiBinding extends ViewDataBinding {
    @NonNull public final EditText editText;
    @NonNull public final TextView imgClickMine;
    @NonNull public final TextView imgClickRight;
    @NonNull public final TextView ivSend;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /**
     * The views arrive in alphabetical field order, so the three TextView parameters could be
     * swapped without a compile error. Callers must keep this order.
     */
    public FragmentChatAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText editText, TextView imgClickMine, TextView imgClickRight, TextView ivSend,
        RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText; this.imgClickMine = imgClickMine;
        this.imgClickRight = imgClickRight; this.ivSend = ivSend; this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
