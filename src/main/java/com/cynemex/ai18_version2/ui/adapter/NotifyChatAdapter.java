package com.cynemex.ai18_version2.ui.adapter;

import android.content.Context;

import com.cynemex.ai18_version2.entity.MyCreateChatBean;

import java.util.List;

/**
 * Adapter type for the user's own chat characters (MainActivity.adapter); no screen binds its rows.
 */
public abstract class NotifyChatAdapter extends BaseRecyclerAdapter<MyCreateChatBean> {
    public NotifyChatAdapter(Context context, List<MyCreateChatBean> items) {
        super(context, items);
    }
}
