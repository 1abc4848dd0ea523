/*
 * Abstract holder for a password reset screen's views, including a nested binding for an included
 * button layout. Its constructor stores every view argument as a public final field, in the
 * parameter order the subclass must follow.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityResetPassWordBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull public final android.widget.LinearLayout adLinearLayout;
    @NonNull public final android.widget.ImageView clickRightImage;
    @NonNull public final android.widget.ImageView returnImage;
    /**
     * Holds a binding object rather than a raw view; the subclass builds it from the view in its
     * slot 2.
     */
    @NonNull public final IncludeBtnBinding includeBtn;
    @NonNull public final com.xw.repo.XEditText nameEditText;
    @NonNull public final com.xw.repo.XEditText passEditText;
    @NonNull public final com.xw.repo.XEditText pass2EditText;
    /**
     * The three edit-text parameters share one type, so the compiler cannot catch a swap. The
     * subclass fills them from slots 5, 6 and 7 with the name, pass and pass2 views.
     */
    public ActivityResetPassWordBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout adLinearLayout
      , android.widget.ImageView clickRightImage
      , android.widget.ImageView returnImage
      , IncludeBtnBinding includeBtn
      , com.xw.repo.XEditText nameEditText
      , com.xw.repo.XEditText passEditText
      , com.xw.repo.XEditText pass2EditText
    ) {
        // The count of observed local fields. The only subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.clickRightImage = clickRightImage;
        this.returnImage = returnImage;
        this.includeBtn = includeBtn;
        this.nameEditText = nameEditText;
        this.passEditText = passEditText;
        this.pass2EditText = pass2EditText;
    }
}
