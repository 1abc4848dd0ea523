/*
 * Keeps typed references to the login and register form views: the user-name, password,
 * repeat-password and SMS-code inputs, the tab labels, imgCheck with tvCheck and the two link
 * texts, and the submit text. The subclass supplies nineteen views in one constructor call. Each
 * view except imgReturn is stored once in a public final field.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.XEditText;

/**
 * Base binding for the combined login/register layout. The return image is looked up by id and not kept.
 */
public abstract class ActivityLoginAndRegisBinding extends ViewDataBinding {
    @NonNull public final XEditText etSmsCode;
    @NonNull public final TextView tvForgetPassword;
    @NonNull public final LinearLayout linPassword2;
    @NonNull public final XEditText etUserName, etPassword, etPassword2;
    @NonNull public final LinearLayout linTab;
    @NonNull public final ImageView imgCheck;
    @NonNull public final TextView tvUserAgreement, tvCheck, tvSubmit, tvLoginTab, tvUserNameLabel, tvPrivacyPolicy,
        tvRegisterTab, tvSmsCode;
    @NonNull public final LinearLayout linSmsCode;
    @NonNull public final View viewSmsLine;
    /**
     * Parameters are positional and many share a type, with TextViews and XEditTexts appearing
     * several times. A caller that swaps two views of the same type still compiles but wires the
     * wrong views, so this order must stay in step with the subclass's call.
     */
    public ActivityLoginAndRegisBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XEditText etSmsCode, TextView tvForgetPassword, LinearLayout linPassword2, XEditText etUserName,
        XEditText etPassword, XEditText etPassword2, LinearLayout linTab, ImageView imgCheck, TextView tvUserAgreement,
        ImageView imgReturn, TextView tvCheck, TextView tvSubmit, TextView tvLoginTab, TextView tvUserNameLabel,
        TextView tvPrivacyPolicy, TextView tvRegisterTab, TextView tvSmsCode, LinearLayout linSmsCode, View viewSmsLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSmsCode = etSmsCode; this.tvForgetPassword = tvForgetPassword; this.linPassword2 = linPassword2;
        this.etUserName = etUserName; this.etPassword = etPassword; this.etPassword2 = etPassword2; this.linTab = linTab;
        this.imgCheck = imgCheck; this.tvUserAgreement = tvUserAgreement; this.tvCheck = tvCheck;
        this.tvSubmit = tvSubmit; this.tvLoginTab = tvLoginTab; this.tvUserNameLabel = tvUserNameLabel;
        this.tvPrivacyPolicy = tvPrivacyPolicy; this.tvRegisterTab = tvRegisterTab; this.tvSmsCode = tvSmsCode;
        // viewSmsLine is typed only as View, so code using it gets plain View members unless it
        // casts.
        this.linSmsCode = linSmsCode; this.viewSmsLine = viewSmsLine;
    }
}
