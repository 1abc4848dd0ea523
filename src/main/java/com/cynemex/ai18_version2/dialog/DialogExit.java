/*
 * Builds the exit prompt on the shared dialog_public layout, replacing its message and confirm
 * texts. Confirm dismisses before running the listener, which may be null. The back key cancels
 * without running the listener, since setCancelable is true while outside touches are off.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;

/**
 * Asks whether to leave the app. Confirm dismisses and runs the confirm listener; cancel and the
 * close button only dismiss.
 */
public class DialogExit extends AbsBaseCircleDialog {
    /**
     * Held only by this instance. Set it after newInstance and before the user can press confirm;
     * otherwise the press just closes the dialog.
     */
    private Runnable onConfirmListener;

    public static DialogExit newInstance() {
        DialogExit mDialog = new DialogExit();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setRadius(10);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        return mDialog;
    }

    public void setOnConfirmListener(Runnable onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_public, container, false);
        ((TextView) view.findViewById(R.id.tvContext)).setText(R.string.us_exit_app);
        TextView tvClickYes = view.findViewById(R.id.tvClickYes);
        tvClickYes.setText(R.string.us_exit);
        tvClickYes.setOnClickListener(v -> {
            // Dismissal comes first, so the listener runs while the dialog is already closing.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.run();
            }
        });
        view.findViewById(R.id.tvnoclicks).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imgClicks2).setOnClickListener(v -> dismiss());
        return view;
    }
}
