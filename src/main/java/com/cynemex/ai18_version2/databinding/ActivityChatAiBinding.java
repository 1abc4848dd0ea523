/*
 * Holds the chat screen's input box, send control, message list, pull-to-refresh wrapper, icon and
 * header texts as public fields. A subclass constructor fills these fields once.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding for the activity_chat_ai layout. It keeps 8 of the 10 views it receives.
 */
public abstract class ActivityChatAiBinding extends ViewDataBinding {
    @NonNull public final EditText editText;
    @NonNull public final TextView imgClickRight;
    @NonNull public final ImageView imgSex;
    @NonNull public final TextView ivSend;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView secondTitle;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView title;
    /**
     * Parameters run in alphabetical order. imgClickFinish and mTitle are accepted but not
     * assigned, so no field exposes them, yet a caller must still pass views in those two places.
     */
    public ActivityChatAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText editText, ImageView imgClickFinish, TextView imgClickRight, ImageView imgSex,
        TextView ivSend, TextView mTitle, RecyclerView recyclerView, TextView secondTitle,
        SwipeRefreshLayout swipeRefresh, TextView title) {
        // The local field count goes straight to ViewDataBinding; the subclass passes 0 because it
        // watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText; this.imgClickRight = imgClickRight; this.imgSex = imgSex;
        this.ivSend = ivSend; this.recyclerView = recyclerView; this.secondTitle = secondTitle;
        this.swipeRefresh = swipeRefresh; this.title = title;
    }
}
