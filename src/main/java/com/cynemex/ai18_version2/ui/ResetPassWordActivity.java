/*
 * Resets a password by merchant order number. init wires the back and help buttons and labels the
 * included button, then clicks() installs the submit handler and shows a banner ad. Submit checks,
 * in order, a non-empty order number, a password of 6 to 16 characters, only ASCII letters and
 * digits, and a matching confirmation; the first failure shows a toast and stops. When all checks
 * pass, a loading dialog is stored in circleDialog and the order number and password go to
 * HttpManager. Both callbacks dismiss that dialog on the UI thread, and success also closes the
 * screen.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityResetPassWordBinding;
import com.cynemex.ai18_version2.net.HttpManager;
import com.cynemex.ai18_version2.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.ai18_version2.util.ToastUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialog.LoadingDialog;

//重置密码活动，继承自基本活动并使用ActivityResetPassWordBinding类作为视图绑定。
public class ResetPassWordActivity extends BaseActivity<ActivityResetPassWordBinding> {
    //方法表示是否可以用户广告控制，返回true表示可以
    @Override
    public boolean useAdControl() {
        return true;
    }
    //方法返回活动视图栏目的布局资源ID
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_pass_word;
    }
    //方法初始化活动中的视图和点击事件
    @Override
    public void init() {
        //当返回图像被点击时，结束当前活动
        viewBinding.returnImage.setOnClickListener(view -> finish());
        //设置文字为“重置密码”
        viewBinding.includeBtn.textView.setText("重置密码");
        //当点击右图像时，启动 PasswordHelpActivity
        viewBinding.clickRightImage.setOnClickListener(view -> startActivity(new Intent(ResetPassWordActivity.this, PasswordHelpActivity.class)));
        //调用点击方法
        clicks();
    }
    //该方法用于设置提交的点击事件并显示广告
    private void clicks() {
        //获取引入且id为 include 的视图，给其设置一个点击事件监听器
        findViewById(R.id.include).setOnClickListener(view -> {
            //若商户单号栏的内容为空
            if (TextUtils.isEmpty(viewBinding.nameEditText.getText().toString())) {
                //调用此提示请输入商户单号
                ToastUtils2.showToast(this, "请输入商户单号");
                return;
            }
            //若密码栏内容字数小于6或大于16
            if (viewBinding.passEditText.getText().toString().length() < 6 || viewBinding.passEditText.getText().toString().length() > 16) {
                //调用此提示请输入6-16位的密码
                ToastUtils2.showToast(this, "请输入6-16位的密码");
                return;
            }
            //若密码栏输入的内容有特殊字符
            if (hasSpecialCharacter(viewBinding.passEditText.getText().toString())) {
                //调用此提示密码只能输入字母和数字
                ToastUtils2.showToast(this, "密码只能输入字母和数字");
                return;
            }
            //若密码栏输入的内容与再次输入栏的内容不一致
            if (!viewBinding.passEditText.getText().toString().equals(viewBinding.pass2EditText.getText().toString())) {
                //调用此提示两次密码输入不一致
                ToastUtils2.showToast(this, "两次密码输入不一致");
                return;
            }
            //以上问题均无，运行以下命令
            //获取一个新的对话框并设置其属性
            circleDialog = new LoadingDialog.Builder().setWidth(0.5f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setProgressText("正在重置...")
                    .setProgressStyle(1).show(getSupportFragmentManager());
            // Both callbacks below dismiss whatever dialog circleDialog holds at that moment,
            // which is the one created by the latest submit.
            HttpManager.findUserPasswordByOrder(viewBinding.nameEditText.getText().toString(), viewBinding.passEditText.getText().toString(), new HttpManager.IFindUserPasswordByOrderVO() {
                @Override
                public void callbackIFindUserPasswordByOrderVO(FindUserPasswordByOrderVO passwordByOrderVO) {
                    //切换到主线程运行
                    runOnUiThread(() -> {
                        //关闭对话框
                        circleDialog.dismiss();
                        //提示重置成功
                        ToastUtils2.showToast(ResetPassWordActivity.this, "重置成功");
                        //结束该活动
                        finish();
                    });
                }

                @Override
                public void error(String message) {
                    //切换到主线程运行
                    runOnUiThread(() -> {
                        //关闭对话框
                        circleDialog.dismiss();
                        //提示内容
                        ToastUtils2.showToast(ResetPassWordActivity.this, message);
                    });
                }
            });
        });
        //显示广告
        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }

    /**
     * Null until the first valid submit, then assigned on each one and read by the HTTP callbacks.
     */
    public BaseCircleDialog circleDialog;

    //方法的作用是检查字符串中是否含有字母和数字以外的字符。
    //方法首先定义一个正则表达式模式。
    //该模式匹配字母和数字以外的任一字符，如空格、下划线、感叹号等。
    //然后根据该模式创建一个Matcher对象，并用它来匹配输入的字符串。
    // 如果找到了匹配项，即字符串中有这样的字符，那么方法就会返回true，否则返回false。
    private boolean hasSpecialCharacter(String str) {
        // Any character but an ASCII letter or digit matches. find() succeeds on the first match
        // anywhere, e.g. "abc!123" matches on '!' and "abc_123" on '_'.
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }
}
