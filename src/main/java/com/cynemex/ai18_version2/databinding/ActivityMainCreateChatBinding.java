/*
 * Abstract holder for a screen's views: the constructor receives nine views from its subclass and
 * keeps six of them in public final fields that callers reach directly.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainCreateChatBinding extends ViewDataBinding {
    @NonNull public final LinearLayout adLinearLayout;
    @NonNull public final AppCompatEditText etRemark0, etRemark2;
    @NonNull public final ImageView imgClickFinish;
    @NonNull public final TextView tvCommitNet, tvTitles;
    /**
     * The argument order must match the casts in the subclass's super call. relTop, tvNotNull and
     * tvTitle are received but not kept in fields.
     */
    public ActivityMainCreateChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adLinearLayout, AppCompatEditText etRemark0, AppCompatEditText etRemark2,
        ImageView imgClickFinish, RelativeLayout relTop, TextView tvCommitNet,
        ImageView tvNotNull, TextView tvTitle, TextView tvTitles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout; this.etRemark0 = etRemark0;
        this.etRemark2 = etRemark2; this.imgClickFinish = imgClickFinish;
        this.tvCommitNet = tvCommitNet; this.tvTitles = tvTitles;
    }
}
