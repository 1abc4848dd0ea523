/*
 * Holds the views of the register page in public final fields: the name, pass and pass2 inputs,
 * switchCb with tvChecks, tvAgr and tvPri, the return image, iconimg, linHttp333 and the register
 * container. A subclass passes the eleven views once, and each goes into the field of the same
 * name.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.xw.repo.XEditText;

/**
 * Base binding for the register page (user name, password twice, agreement). The register button
 * is the include_btn inside linClickRegister.
 */
public abstract class ActivityRegisterDaohang19Binding extends ViewDataBinding {
    @NonNull public final ImageView iconimg, imgReturn;
    @NonNull public final RelativeLayout linClickRegister;
    @NonNull public final LinearLayout linHttp333;
    @NonNull public final XEditText name, pass, pass2;
    @NonNull public final ImageView switchCb;
    @NonNull public final TextView tvAgr, tvChecks, tvPri;
    /**
     * Parameters are in alphabetical field order. Any view added here must take the same position
     * in the subclass's call, or views of the same type would be silently swapped.
     */
    public ActivityRegisterDaohang19Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconimg, ImageView imgReturn, RelativeLayout linClickRegister,
        LinearLayout linHttp333, XEditText name, XEditText pass, XEditText pass2,
        ImageView switchCb, TextView tvAgr, TextView tvChecks, TextView tvPri) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconimg = iconimg; this.imgReturn = imgReturn; this.linClickRegister = linClickRegister;
        this.linHttp333 = linHttp333; this.name = name; this.pass = pass; this.pass2 = pass2;
        this.switchCb = switchCb; this.tvAgr = tvAgr; this.tvChecks = tvChecks; this.tvPri = tvPri;
    }
}
