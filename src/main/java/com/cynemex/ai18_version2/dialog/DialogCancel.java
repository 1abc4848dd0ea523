/*
 * Shows the account-cancel prompt in one of two forms chosen by mode, and reports the outcome
 * through a single callback. newInstance stores the mode before createView reads it. createView
 * then swaps the message, shows or hides the password box, and wires both buttons to dismiss and
 * report. report is the only path to the callback, and it skips the call when no callback is set.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.entity.IDialogCallBack;

/**
 * First step of deleting the account. A password account (mode 0) types its password, which the
 * callback receives; a one-key account (mode 1) only confirms, and the callback receives "1".
 * Cancelling in any way gives "-1!@".
 */
public class DialogCancel extends AbsBaseCircleDialog {
    /**
     * Sent by both cancel paths, so callers compare against this exact text.
     */
    private static final String CANCELLED = "-1!@";
    private int mode;
    public IDialogCallBack callback;

    public static DialogCancel newInstance(int mode) {
        DialogCancel mDialog = new DialogCancel();
        mDialog.mode = mode;
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setRadius(10);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        return mDialog;
    }

    public DialogCancel setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_cancel, container, false);
        EditText etPassword = view.findViewById(R.id.etPassword);
        ((TextView) view.findViewById(R.id.tvContext))
                .setText(mode == 1 ? R.string.us_cancel_one_key : R.string.us_cancel_password);
        // Any mode other than 1 takes the password branch, so mode 0 and every other value show
        // the box.
        etPassword.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tvClickYes).setOnClickListener(v -> {
            dismiss();
            // The typed text is sent as it is, which is an empty string when nothing was entered.
            report(mode == 1 ? "1" : etPassword.getText().toString());
        });
        view.findViewById(R.id.tvnoclicks).setOnClickListener(v -> {
            dismiss();
            report(CANCELLED);
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        report(CANCELLED);
    }

    private void report(String text) {
        if (callback != null) {
            callback.ok(text);
        }
    }
}
