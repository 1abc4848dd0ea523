/*
 * startIntent passes the feedback type as an extra; init reads it back and wires the submit button
 * to commit. commit checks the text and the saved login, then sends a FeedbackDto through
 * HttpManager.sendFeedback. The answer is handled on the UI thread, and the screen closes only on
 * success.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityFeedBackBinding;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.net.HttpManager;
import com.cynemex.ai18_version2.net.common.dto.FeedbackDto;
import com.cynemex.ai18_version2.util.ChatBeanStore;
import helper.ImageResourceHelper;
import login.OneKeyLoginHelper;

/**
 * 意见反馈: type 1 is price feedback, type 2 problem feedback. The text is sent as ReportActivity
 * sends a report, with the user name as the contact.
 */
public class FeekCommitActivity extends BaseActivity<ActivityFeedBackBinding> {
    /**
     * Defaults to price feedback; any type other than 2 is treated as price feedback.
     */
    private int type = 1;

    public static void startIntent(Context mContext, int type) {
        Intent intent = new Intent(mContext, FeekCommitActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 1);
        setCustomTitle(type == 2 ? "问题反馈" : "价格反馈");
        viewBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    private void commit() {
        String content = viewBinding.etContent.getText().toString().trim();
        // Because of trim, text made only of spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user name saved at login serves as the login check and is sent as the contact.
        String userName = CacheUtils.getUserPassword().getUserName();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
            // With no user name, the user is sent to log in instead: one-key login when it is
            // enabled, the login screen otherwise. The typed text stays for a retry.
            if (ChatBeanStore.isOneKeyLoginEnabled()) {
                // The helper is created once per screen and reused on later taps.
                if (oneKeyLoginUtils == null) {
                    oneKeyLoginUtils = new OneKeyLoginHelper();
                }
                oneKeyLoginUtils.startLogin(this);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            return;
        }
        // e.g. an app name X with type 2 gives the title X问题反馈.
        String title = ImageResourceHelper.getAppName(this) + (type == 2 ? "问题反馈" : "价格反馈");
        HttpManager.sendFeedback(new HttpManager.ISendCode() {
            @Override
            public void callback(String message) {
                // The callback may arrive off the main thread, so the toasts and finish are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty message means success; any other message is shown as the
                        // reason, and the screen stays open.
                        if (TextUtils.isEmpty(message)) {
                            Toast.makeText(FeekCommitActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        Toast.makeText(FeekCommitActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, new FeedbackDto(title, content, userName));
    }
}
