/*
 * Abstract holder for five views passed in by its subclass, all kept in public final fields.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPassWordHelpBinding extends ViewDataBinding {
    @NonNull public final ImageView imgReturn;
    @NonNull public final LinearLayout linWx, linZFB;
    @NonNull public final TextView tvWx, tvZfb;
    /**
     * lin1Wx and lin1ZFB are stored as linWx and linZFB, so callers reach them by the field names
     * rather than the layout IDs.
     */
    public ActivityPassWordHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgReturn,
        LinearLayout lin1Wx, LinearLayout lin1ZFB, TextView tvWx, TextView tvZfb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgReturn = imgReturn; this.linWx = lin1Wx; this.linZFB = lin1ZFB;
        this.tvWx = tvWx; this.tvZfb = tvZfb;
    }
}
