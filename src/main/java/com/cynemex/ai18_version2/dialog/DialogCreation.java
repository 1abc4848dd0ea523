/*
 * Creates a centred progress dialog that the user cannot close: setCancelable(false) blocks the
 * back key and outside touches are turned off. The caller that shows it must dismiss it when the
 * work ends.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;

/**
 * Progress notice while a creation is being generated.
 */
public class DialogCreation extends AbsBaseCircleDialog {

    public static DialogCreation newInstance() {
        DialogCreation mDialog = new DialogCreation();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setWidth(0.6f);
        mDialog.setRadius(10);
        mDialog.setGravity(Gravity.CENTER);
        return mDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // Only inflates dialog_creation; no views are looked up or wired.
        return inflater.inflate(R.layout.dialog_creation, container, false);
    }
}
