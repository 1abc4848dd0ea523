/*
 * Abstract holder for a report screen's views, which its binding subclass fills. The constructor
 * takes eight views in a fixed parameter order that the subclass's argument list must match, and
 * exposes five of them as public final fields.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityReportBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull public final android.widget.LinearLayout adLinearLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatEditText remarkEditText;
    @NonNull public final android.widget.ImageView closeImage;
    @NonNull public final androidx.appcompat.widget.AppCompatEditText nameEditText;
    @NonNull public final android.widget.TextView countText;
    /**
     * The parameter order is the contract with the subclass. Swapping two arguments of the same
     * type, such as the two edit texts, would compile but store the wrong view.
     */
    public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout adLinearLayout
      , androidx.appcompat.widget.AppCompatEditText remarkEditText
      , android.widget.ImageView closeImage
      , androidx.appcompat.widget.AppCompatEditText nameEditText
      , android.widget.RelativeLayout relTop
      , android.widget.TextView tvCommitNet
      , android.widget.TextView countText
      , android.widget.TextView tvTitles
    ) {
        // Only the view arguments are stored. No local fields are observed, since the only
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Field names differ from the layout ids: in the subclass, remarkEditText receives the
        // etRemark view, nameEditText receives the name view and countText receives the tvN view.
        this.adLinearLayout = adLinearLayout;
        this.remarkEditText = remarkEditText;
        this.closeImage = closeImage;
        this.nameEditText = nameEditText;
        this.countText = countText;
    }
}
