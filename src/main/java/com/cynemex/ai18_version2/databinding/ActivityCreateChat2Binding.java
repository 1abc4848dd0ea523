/*
 * Holds the create-chat form's two text inputs, back image, title and commit text. The constructor
 * assigns each once.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the activity_create_chat2 layout. Every view it receives is kept as a field.
 */
public abstract class ActivityCreateChat2Binding extends ViewDataBinding {
    @NonNull public final EditText etContent;
    @NonNull public final EditText etName;
    @NonNull public final ImageView imgClickFinish;
    @NonNull public final TextView mTitle;
    @NonNull public final TextView tvCommit;
    /**
     * Arguments follow alphabetical field order rather than layout order. etContent and etName are
     * both EditTexts, so the compiler cannot catch a swap.
     */
    public ActivityCreateChat2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etContent, EditText etName, ImageView imgClickFinish, TextView mTitle,
        TextView tvCommit) {
        // The local field count passes through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent; this.etName = etName; this.imgClickFinish = imgClickFinish;
        this.mTitle = mTitle; this.tvCommit = tvCommit;
    }
}
