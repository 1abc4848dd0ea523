/*
 * Shows a one-button notice dialog whose title, message, colour and label come from the type that
 * the factory methods put into the fragment arguments. The two factories differ only in whether a
 * touch outside the dialog cancels it. The single button reports "1" through the callback. A
 * cancellation (back, or an outside touch when allowed) goes through onCancel and reports "2" only
 * for some types, so callers can tell a confirm from a dismissal.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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
 * One-button notice dialog. Confirm calls callback.ok("1") when a callback is set, then
 * dismisses.
 */
public class PublicDialogSingle extends AbsBaseCircleDialog {
    /**
     * Read from the arguments newInstance sets when the view is built, like PublicDialog.type, so
     * each dialog, also when recreated, keeps its own type.
     */
    public int type;
    /**
     * Set through setCallback and not stored in the arguments, so it has to be attached before
     * showing.
     */
    public IDialogCallBack callback;

    /**
     * Cancelable by back only, 80% of the width (0.8f), centred.
     */
    public static PublicDialogSingle newInstance(int type) {
        PublicDialogSingle mDialog = new PublicDialogSingle();
        Bundle args = new Bundle();
        args.putInt("type", type);
        mDialog.setArguments(args);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setWidth(0.8f);
        mDialog.setGravity(Gravity.CENTER);
        return mDialog;
    }

    /**
     * Identical to newInstance except that setCanceledOnTouchOutside receives true.
     */
    public static PublicDialogSingle newOutsideTouchInstance(int type) {
        PublicDialogSingle mDialog = new PublicDialogSingle();
        Bundle args = new Bundle();
        args.putInt("type", type);
        mDialog.setArguments(args);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setWidth(0.8f);
        mDialog.setGravity(Gravity.CENTER);
        return mDialog;
    }

    /**
     * Returns this so it can be chained after either factory.
     */
    public PublicDialogSingle setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater,
                         ViewGroup container) {
        // requireArguments throws IllegalStateException if the dialog was not built by one of the
        // factories.
        type = requireArguments().getInt("type");
        View view = inflater.inflate(R.layout.dialog_single, container, false);
        TextView tvContext = view.findViewById(R.id.tvContext);

        TextView tvClickYes = view.findViewById(R.id.tvClickYes);
        // The title is set only for types 16, 18 and 19; every other type keeps the layout's
        // title.
        TextView tvTitle = view.findViewById(R.id.tvTitles);
        // Types not listed here keep the layout's message and label but still get the confirm
        // handler below.
        if (type == 3) {
            tvContext.setText("你还未同意并勾选用户协议 ！");
            tvClickYes.setText("知道了");
        }else if (type == 4) {
            tvContext.setText("退出结果页面后，请到历史记录中查看");
            tvClickYes.setText("知道了");
        }else if (type == 16) {
            tvTitle.setText("已完成本次创作");
            tvContext.setText("退出结果页面后，请到文档生成\n记录中查看");
            tvClickYes.setText("知道了");
        }else if (type == 18) {
            tvTitle.setText("已完成本次创作");
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("退出结果页面后，请到文档生成记\n录中查看");
            tvClickYes.setText("知道了");
        }else if (type == 19) {
            tvTitle.setText("已完成本次创作");
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("退出结果页面后，请到格式转换记\n录中查看");
            tvClickYes.setText("知道了");
        } else if (type == 20) {
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("支付成功");
            tvClickYes.setText("知道了");
        } else if (type == 21) {
            tvContext.setTextColor(Color.parseColor("#66031F2D"));
            tvContext.setText("初始化数据失败，请重试！");
            tvClickYes.setText("点击重试");
        }
        // Every type shares this handler.
        tvClickYes.setOnClickListener(this::onConfirmClick);

        return view;
    }

    /**
     * Reports "1" before dismissing.
     */
    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }
    /**
     * A cancellation reports "2" only for types 4, 16, 18, 19 and 20. Types 3 and 21 close with no
     * callback. Like onConfirmClick, this path checks the callback for null.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs on back, and on a touch outside only for instances from newOutsideTouchInstance.
        super.onCancel(dialog);
        if (this.callback != null) {
            // For example, type 4 sends "1" on confirm and "2" on cancel, while type 21 sends "1"
            // on its retry button and nothing on cancel.
            if (type == 18 || type == 16 || type == 19 || type ==4 || type ==20) {
                this.callback.ok("2");
            }
        }
    }
}
