package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.XEditText;

/**
 * Base binding for the login layout. The return image and the login button are looked up by id
 * in LoginActivity, so they are accepted but not kept.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull public final XEditText etPassword, etUserName;
    @NonNull public final ImageView imgCheck, imgLogo;
    @NonNull public final TextView tvCheck, tvForgetPassword, tvPrivacyPolicy, tvRegister, tvUserAgreement;
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XEditText etPassword, XEditText etUserName, ImageView imgCheck, ImageView imgLogo,
        ImageView imgReturn, TextView tvCheck, TextView tvClickYes, TextView tvForgetPassword,
        TextView tvPrivacyPolicy, TextView tvRegister, TextView tvUserAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword; this.etUserName = etUserName; this.imgCheck = imgCheck;
        this.imgLogo = imgLogo; this.tvCheck = tvCheck; this.tvForgetPassword = tvForgetPassword;
        this.tvPrivacyPolicy = tvPrivacyPolicy; this.tvRegister = tvRegister;
        this.tvUserAgreement = tvUserAgreement;
    }
}
