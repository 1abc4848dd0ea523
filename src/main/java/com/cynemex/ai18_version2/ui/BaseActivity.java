package com.cynemex.ai18_version2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;

import org.greenrobot.eventbus.EventBus;

import ad.AdControl;
import dialog.LoadingDialog;
import login.OneKeyLoginHelper;

/**
 * Base of every screen: binds the layout initContentView names, then calls init. A screen whose
 * useEventBus is true receives EventBus events while it exists; one whose useAdControl is true
 * gets an adControl for its ad container.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public T viewBinding;
    public AdControl adControl;
    public OneKeyLoginHelper oneKeyLoginUtils;
    public PopupWindow popupWindow;
    private BaseCircleDialog loadDialog;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract void init();

    public boolean useEventBus() {
        return false;
    }

    public boolean useAdControl() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        if (useAdControl()) {
            adControl = new AdControl();
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoadDialog();
        super.onDestroy();
    }

    /**
     * Shows the title in the title bar (mTitle); its back arrow (imgClickFinish) closes the screen.
     */
    public void setCustomTitle(String title) {
        TextView titleView = findViewById(R.id.mTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.imgClickFinish);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Runs the listener when the title bar's right-hand icon (imgClickRight) is tapped.
     */
    public void setChatRightEditModel(View.OnClickListener listener) {
        findViewById(R.id.imgClickRight).setOnClickListener(listener);
    }

    public void showLoadDialog(boolean cancelable) {
        showLoadDialog(cancelable, getString(R.string.us_loading));
    }

    public void showLoadDialog(boolean cancelable, String msg) {
        hideLoadDialog();
        loadDialog = new LoadingDialog.Builder().setWidth(0.5f)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelable)
                .setProgressText(msg)
                .setProgressStyle(1).show(getSupportFragmentManager());
    }

    public void hideLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismissAllowingStateLoss();
            loadDialog = null;
        }
    }

    public void sucToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
