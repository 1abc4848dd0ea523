/*
 * Shows a one-button notice on the dialog_single layout and reports its closing through onDismiss.
 * The button only dismisses, so every way of closing, including a dismiss call from other code,
 * ends in onDismiss. onDismiss sends "1" to the callback if one is set.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.entity.IDialogCallBack;

/**
 * Tells the user the text holds sensitive words. The callback runs whenever the dialog closes,
 * by its button, the back key or a touch outside.
 */
public class DialogTipAi2 extends AbsBaseCircleDialog {
    public IDialogCallBack callback;

    public static DialogTipAi2 newInstance() {
        DialogTipAi2 mDialog = new DialogTipAi2();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setWidth(0.8f);
        mDialog.setGravity(Gravity.CENTER);
        return mDialog;
    }

    public DialogTipAi2 setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_single, container, false);
        ((TextView) view.findViewById(R.id.tvContext)).setText(R.string.us_tip_ai2);
        // The callback is not called here, because dismiss already leads to onDismiss, which
        // reports once.
        view.findViewById(R.id.tvClickYes).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base onDismiss runs first. The callback then receives "1" whichever way the dialog
        // closed, so callers cannot tell a button press from any other close.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.ok("1");
        }
    }
}
