/*
 * Report and complaint screen. init wires the close button, caps the remark field at MAX_NUM
 * characters through the watcher, installs the submit handler and shows a banner ad. On submit,
 * both the contact and remark fields must be filled in. A user whose cached user name is empty is
 * sent to login instead of submitting. For a logged-in user the input goes out as a FeedbackDto,
 * and the callback, run on the UI thread, closes the screen when the returned message is empty and
 * otherwise shows that message.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityReportBinding;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.net.HttpManager;
import com.cynemex.ai18_version2.net.common.dto.FeedbackDto;
import com.cynemex.ai18_version2.util.ChatBeanStore;
import helper.ImageResourceHelper;
import login.OneKeyLoginHelper;

/**
 * 举报投诉
 */
public class ReportActivity extends BaseActivity<ActivityReportBinding> {
    //最多输入的字符数
    private static final int MAX_NUM = 200;

    @Override
    public boolean useAdControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public void init() {
        viewBinding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewBinding.remarkEditText.addTextChangedListener(watcher);
        clicks();

        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }

    //文本编辑的监听实现
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting inside afterTextChanged fires the watcher again, but on that pass the
            // length equals MAX_NUM, so nothing more is deleted and it stops. For example, pasting
            // 250 characters removes 200 to 250 and the counter shows 200/200.
            if (editable.length() > MAX_NUM) {
                //超过最大值时 ，做截取
                editable.delete(MAX_NUM, editable.length());
            }
            viewBinding.countText.setText(editable.length() + "/" + MAX_NUM);
        }
    };

    private void clicks() {
        final TextView txt = findViewById(R.id.tvCommitNet);
        txt.setText("提交");
        txt.setOnClickListener(view -> {
            // The contact is checked untrimmed, so spaces alone pass here, while the remark below
            // is trimmed and a whitespace-only remark is rejected.
            if (TextUtils.isEmpty(viewBinding.nameEditText.getText().toString())) {
                Toast.makeText(ReportActivity.this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(viewBinding.remarkEditText.getText().toString().trim())) {
                Toast.makeText(ReportActivity.this, "请输入举报内容", Toast.LENGTH_SHORT).show();
                return;
            }
            //未登录时先去登录
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                Toast.makeText(ReportActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                if (ChatBeanStore.isOneKeyLoginEnabled()) {
                    // The login helper is created on first need and kept in the field, so later
                    // taps reuse the same instance.
                    if (oneKeyLoginUtils == null) {
                        oneKeyLoginUtils = new OneKeyLoginHelper();
                    }
                    oneKeyLoginUtils.startLogin(this);
                } else {
                    startActivity(new Intent(ReportActivity.this, LoginActivity.class));
                }
            } else {
                // The feedback title is the app name followed by the report label; the remark is
                // sent trimmed and the contact as typed.
                HttpManager.sendFeedback(new HttpManager.ISendCode() {
                    @Override
                    public void callback(String message) {
                        // Toasts and finish must run on the main thread, so the callback posts
                        // them with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An empty message means success and the activity closes; any
                                    // other text is treated as an error, so it is shown and the
                                    // form stays open for another try.
                                    if (TextUtils.isEmpty(message)) {
                                        //正常
                                        Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                        return;
                                    }
                                    Toast.makeText(ReportActivity.this, message, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new FeedbackDto(ImageResourceHelper.getAppName(ReportActivity.this) + "举报投诉", viewBinding.remarkEditText.getText().toString().trim(), viewBinding.nameEditText.getText().toString()));
            }
        });

    }

}
