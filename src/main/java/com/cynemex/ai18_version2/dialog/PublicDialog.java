/*
 * Builds a two-button confirm dialog whose message, button labels and click handlers are chosen in
 * createView from the type that newInstance stores in the fragment arguments. Callers create it
 * with newInstance, attach an IDialogCallBack through setCallback and, for type 6, an
 * IDialogCallBack2 through setCancelCallback, all before the view is built. Most confirm handlers
 * dismiss and call callback.ok("1"), while the decline handlers only dismiss. Type 13 reports "1"
 * or "2" for every exit, and type 6 can send its buttons and back-press cancellations to the
 * cancel callback instead.
 */
package com.cynemex.ai18_version2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.entity.IDialogCallBack;
import com.cynemex.ai18_version2.entity.IDialogCallBack2;

/**
 * Confirm dialog whose text and button handlers depend on its type. Handlers that report a
 * confirmation call callback.ok("1") only when a callback is set (a recreated dialog has none).
 */
public class PublicDialog extends AbsBaseCircleDialog {
    /**
     * Read from the arguments newInstance sets when the view is built, so each dialog, also when
     * recreated, keeps its own type.
     */
    public int type;//1-收藏删除  2-应用退出
    /**
     * Set through setCallback; it is not put into the arguments, so it has to be attached before
     * the dialog is shown.
     */
    public IDialogCallBack callback;
    /**
     * Read only for type 6, both when the buttons are bound and in onCancel.
     */
    public IDialogCallBack2 cancelCallback; // 取消回调

    /**
     * Cancelable with back but not by a touch outside, so onCancel runs only on back (except for
     * type 13, which turns cancelling off).
     */
    public static PublicDialog newInstance(int type) {
        PublicDialog mDialog = new PublicDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        mDialog.setArguments(args);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setRadius(10);
        mDialog.setBackgroundColor(Color.TRANSPARENT);
        return mDialog;
    }

    /**
     * Returns this so it can be chained straight after newInstance.
     */
    public PublicDialog setCallback(IDialogCallBack callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns void, unlike setCallback, so it cannot be chained. For type 6 it must run before
     * createView, because the buttons are bound from its value at that moment.
     */
    public void setCancelCallback(IDialogCallBack2 cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater,
                         ViewGroup container) {
        // requireArguments throws IllegalStateException when no arguments were set, so the dialog
        // must come from newInstance.
        type = requireArguments().getInt("type");
        View view = inflater.inflate(R.layout.dialog_public, container, false);
        // Default close-icon handler: it dismisses without any callback. Types 6 (with a cancel
        // callback) and 13 replace it below.
        view.findViewById(R.id.imgClicks2).setOnClickListener(v -> dismiss());
        TextView tvClickNo = view.findViewById(R.id.tvnoclicks);
        TextView tvContext = view.findViewById(R.id.tvContext);
        TextView tvClickYes = view.findViewById(R.id.tvClickYes);


        // Branches that return early bind their own button handlers. Branches that fall through
        // (1, 3, 7, 8, 9, 15, 91) reach the shared default binding at the end.
        if (type == 1) {
            tvContext.setText("是否删除收藏记录？");
            tvClickYes.setText("是");
            tvClickNo.setText("否 ");
        } else if (type == 2) {
            tvContext.setText("是否退出应用？");
            tvClickYes.setText("退出");
            tvClickNo.setText("取消");
            tvClickNo.setOnClickListener(this::onDismissClick);
            tvClickYes.setOnClickListener(this::onOkDismissClick);
            return view;
        } else if (type == 3) {
            tvContext.setText("你还未同意并勾选用户协议 ！");
            tvClickYes.setText("知道了");
            // With No hidden, Yes (default handler, reports "1"), the close icon and back are the
            // only exits.
            tvClickNo.setVisibility(View.GONE);
        } else if (type == 4) {
            tvContext.setText("是否注销账号？注销后将\n会清除该账号所有数据！");
            tvClickYes.setText("注销");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onRetainCancelClick);
            tvClickYes.setOnClickListener(this::onLogoutAccountOkClick);
            return view;
        } else if (type == 5) {
            tvContext.setText("是否清空所有记录？");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onClearAllDismissClick);
            tvClickYes.setOnClickListener(this::onClearAllOkClick);
            return view;
        } else if (type == 6) {
            tvContext.setText("退出页面，即放弃本次操作");
            tvClickYes.setText("退出");
            tvClickNo.setText("继续操作 ");
            // Checked once, while the view is built: a cancel callback set later does not rebind
            // these buttons, though onCancel will still use it.
            if (cancelCallback != null) {
                tvClickYes.setOnClickListener(this::onExitConfirmClick);
                tvClickNo.setOnClickListener(this::onExitCancelClick);
                view.findViewById(R.id.imgClicks2).setOnClickListener(this::onCloseCancelClick);
            } else {
                // Without a cancel callback, type 6 behaves like the other types: No only
                // dismisses and Yes reports "1" to callback.
                tvClickNo.setOnClickListener(this::onDismissOnlyClick);
                tvClickYes.setOnClickListener(this::onOkDismissAltClick);
            }
            return view;
        } else if (type == 7) {
            tvContext.setText("还未登录，是否立即登录？");
            tvClickYes.setText("去登录");
            tvClickNo.setText("返回");
        } else if (type == 8) {
            // Only the message changes; the button labels stay as the layout defines them.
            tvContext.setText("是否清空所有历史记录？");
        } else if (type == 9) {
            tvContext.setText("是否删除此应用？");
            tvClickYes.setText("是");
            tvClickNo.setText("否");
        }else if(type == 10){
            tvContext.setText("是否清空所有记录？");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onPassiveDismissClick);
            tvClickYes.setOnClickListener(this::onDeleteOkClick);
            return view;
        }else if(type == 11){
            tvContext.setText("是否清空所有记录");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onKeepDismissClick);
            tvClickYes.setOnClickListener(this::onDeleteAltOkClick);
            return view;
        }else if(type == 12){
            //退出账户
            tvContext.setText("是否退出账户？");
            tvClickYes.setText("退出账号");
            tvClickNo.setText("继续使用");
            tvClickNo.setOnClickListener(this::onContinueDismissClick);
            tvClickYes.setOnClickListener(this::onLogoutOkClick);
            return view;
        }else if (type == 13) {
            tvContext.setText("保存或分享功能需要文件存储权限，是否现在去获取？");
            tvClickYes.setText("是");
            tvClickNo.setText("否 ");
            tvClickYes.setOnClickListener(this::onPermissionYesClick);
            tvClickNo.setOnClickListener(this::onPermissionNoClick);
            view.findViewById(R.id.imgClicks2).setOnClickListener(this::onPermissionCloseClick);
            
            // 确保对话框不可取消
            setCancelable(false);
            // This overrides the setCancelable(true) from newInstance, so back cannot close it and
            // onCancel never runs. Each of the three handlers above reports a result before
            // dismissing.
            return view;
        }else if(type == 14){
            tvContext.setText("是否删除上下文关联？");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onUnlinkDismissClick);
            tvClickYes.setOnClickListener(this::onUnlinkOkClick);
            return view;
        }
        else if (type == 15) {
            tvContext.setText("获得文件存储权限才可以正常访问相册图片，请授予存储权限~");
            tvClickYes.setText("获取权限");
            tvClickNo.setText("取消");
        }
        else if (type == 91) {
            tvContext.setText("是否删除此对话？");
            tvClickYes.setText("是");
            tvClickNo.setText("否");
        }else if(type == 102){
            tvContext.setText("是否删除该记录？");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onRecordDismissClick);
            tvClickYes.setOnClickListener(this::onRecordOkClick);
            return view;
        }else if(type == 156){
            tvContext.setText("是否清除此应用历史记录？");
            tvClickYes.setText("删除");
            tvClickNo.setText("暂不");
            tvClickNo.setOnClickListener(this::onClearHistoryDismissClick);
            tvClickYes.setOnClickListener(this::onClearHistoryOkClick);
            return view;
        }
        // 其余类型使用默认的确认/取消处理
        tvClickYes.setOnClickListener(this::onSaveOkClick);
        tvClickNo.setOnClickListener(this::onSaveCancelClick);

        return view;
    }

    private void onContinueDismissClick(View view) {
        dismiss();
    }

    /**
     * Dismisses first and reports afterwards. onLogoutOkClick, the permission handlers and
     * onSaveOkClick use the opposite order.
     */
    private void onDeleteAltOkClick(View view) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onKeepDismissClick(View view) {
        dismiss();
    }

    private void onDeleteOkClick(View view) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    // 取消事件处理方法
    private void onExitCancelClick(View v) {
        // No null check: this handler is bound only when cancelCallback was non-null at build
        // time.
        dismiss();
        cancelCallback.cancel();
    }

    // 确认退出方法
    private void onExitConfirmClick(View v) {
        dismiss();
        // Reports an empty string, not the "1" that the callback-based handlers send.
        cancelCallback.ok("");
    }

    private void onCloseCancelClick(View v) {
        // Makes the type 6 close icon count as a cancel, the same as the No button.
        dismiss();
        cancelCallback.cancel();
    }

    private void onDismissOnlyClick(View v) {
        dismiss();
    }

    private void onOkDismissAltClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onRetainCancelClick(View v) {
        dismiss();
    }


    private void onLogoutAccountOkClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onSaveCancelClick(View v) {
        dismiss();
    }

    private void onClearHistoryOkClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onClearHistoryDismissClick(View v) {
        dismiss();
    }

    /**
     * The type 13 close icon counts as a refusal and sends "2", like the No button.
     */
    private void onPermissionCloseClick(View v) {
        if (callback != null) {
            callback.ok("2");
        }
        dismiss();
    }

    private void onPermissionNoClick(View v) {
        if (callback != null) {
            callback.ok("2"); // 使用"2"表示取消/拒绝
        }
        dismiss();
    }

    /**
     * Reports before dismissing, so the callback runs while the dialog is still showing.
     */
    private void onPermissionYesClick(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    private void onRecordOkClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onPassiveDismissClick(View v) {
        dismiss();
    }

    private void onRecordDismissClick(View v) {
        dismiss();
    }

    private void onUnlinkOkClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onUnlinkDismissClick(View v) {
        dismiss();
    }


    /**
     * Unlike most confirm handlers, this one reports before it dismisses.
     */
    private void onLogoutOkClick(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    private void onClearAllOkClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onClearAllDismissClick(View v) {
        dismiss();
    }

    private void onSaveOkClick(View v) {
        if (callback != null) {
            callback.ok("1");
        }
        dismiss();
    }

    private void onOkDismissClick(View v) {
        dismiss();
        if (callback != null) {
            callback.ok("1");
        }
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (type == 6) {
            if (cancelCallback != null) {
                cancelCallback.cancel();
            }
        }

    }
}
