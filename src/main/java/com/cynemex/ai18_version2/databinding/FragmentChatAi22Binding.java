/*
 * Keeps the eighteen views of the chat layout as fields, so callers reach them without looking
 * them up: the history, AI and user message rows, the waiting and answer-complete rows, five click
 * texts and a time text.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the fragment_chat_ai22 layout. Every view it receives is kept as a field.
 */
public abstract class FragmentChatAi22Binding extends ViewDataBinding {
    @NonNull public final LinearLayout aiLayout;
    @NonNull public final LinearLayout aiWaitingLayout;
    @NonNull public final LinearLayout answerCompleteLayout;
    @NonNull public final LinearLayout clickMore;
    @NonNull public final LinearLayout historyLayout;
    @NonNull public final LinearLayout historyLayoutClick2;
    /**
     * Despite its name, imgCopyVisibleAi is a TextView, so ImageView calls such as
     * setImageResource are not available on it.
     */
    @NonNull public final TextView imgCopyVisibleAi;
    @NonNull public final LinearLayout linShowAIFirst;
    @NonNull public final LinearLayout meLayout;
    @NonNull public final TextView tvAiContent;
    /**
     * tvClick1 to tvClick5 are five separate fields, so code that treats them as a group has to
     * list each one.
     */
    @NonNull public final TextView tvClick1;
    @NonNull public final TextView tvClick2;
    @NonNull public final TextView tvClick3;
    @NonNull public final TextView tvClick4;
    @NonNull public final TextView tvClick5;
    @NonNull public final TextView tvHistoryContent;
    @NonNull public final TextView tvMeContent;
    @NonNull public final TextView tvTime;
    /**
     * The parameters come in alphabetical order of field name, not in layout order. A subclass
     * must pass each view in exactly this order, because most of them share one of two types and a
     * swap would still compile.
     */
    public FragmentChatAi22Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout aiLayout, LinearLayout aiWaitingLayout, LinearLayout answerCompleteLayout,
        LinearLayout clickMore, LinearLayout historyLayout, LinearLayout historyLayoutClick2,
        TextView imgCopyVisibleAi, LinearLayout linShowAIFirst, LinearLayout meLayout,
        TextView tvAiContent, TextView tvClick1, TextView tvClick2, TextView tvClick3,
        TextView tvClick4, TextView tvClick5, TextView tvHistoryContent, TextView tvMeContent,
        TextView tvTime) {
        // _localFieldCount is forwarded unchanged; the shown subclass passes 0 because it observes
        // no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.aiLayout = aiLayout; this.aiWaitingLayout = aiWaitingLayout;
        this.answerCompleteLayout = answerCompleteLayout; this.clickMore = clickMore;
        this.historyLayout = historyLayout; this.historyLayoutClick2 = historyLayoutClick2;
        this.imgCopyVisibleAi = imgCopyVisibleAi; this.linShowAIFirst = linShowAIFirst;
        this.meLayout = meLayout; this.tvAiContent = tvAiContent; this.tvClick1 = tvClick1;
        this.tvClick2 = tvClick2; this.tvClick3 = tvClick3; this.tvClick4 = tvClick4;
        this.tvClick5 = tvClick5; this.tvHistoryContent = tvHistoryContent;
        this.tvMeContent = tvMeContent; this.tvTime = tvTime;
    }
}
