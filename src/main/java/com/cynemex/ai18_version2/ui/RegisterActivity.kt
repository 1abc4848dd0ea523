/*
 * The register button (the include view) runs its checks in order: name empty, name length,
 * password length, password characters, confirmation match, agreement ticked. It stops at the
 * first failure with a toast or a dialog. Only when all checks pass does it show a non-cancelable
 * loading dialog and call HttpManager.regis, whose answer goes to registered. registered hides the
 * dialog on the UI thread and either shows the failure or posts EventRegister and closes the
 * screen.
 */
package com.cynemex.ai18_version2.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.ActivityRegisterDaohang19Binding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.HttpManager
import com.cynemex.ai18_version2.net.event.EventRegister
import com.cynemex.ai18_version2.util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Registers an account by user name and password; on success LoginActivity logs it in.
 */
class RegisterActivity : BaseActivity<ActivityRegisterDaohang19Binding>() {
    /**
     * Agreement state, toggled by both the label and the box; false until the user ticks it.
     */
    var mFlagIsCheck = false

    override fun initContentView(saveInstanceState: Bundle?): Int {
        return R.layout.activity_register_daohang19
    }

    override fun init() {
        viewBinding.imgReturn.setOnClickListener { finish() }
        viewBinding.tvAgr.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 1) }
        viewBinding.tvPri.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 2) }
        viewBinding.tvChecks.setOnClickListener { check() }
        viewBinding.switchCb.setOnClickListener { check() }
        findViewById<TextView>(R.id.textView)!!.text = "注册"
        findViewById<View>(R.id.include)!!.setOnClickListener {
            val name = viewBinding.name.text.toString()
            val pwd = viewBinding.pass.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.showToast(this, getString(R.string.yhmbnwk), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Length counts UTF-16 chars: "ab" fails, while "abc" and an 11-char name pass.
            if (name.length < 3 || name.length > 11) {
                ToastUtils2.showToast(this, "请输入3-11位的用户名")
                return@setOnClickListener
            }
            // e.g. 5 chars fail and 6 to 16 pass; an empty password also fails here.
            if (pwd.length < 6 || pwd.length > 16) {
                ToastUtils2.showToast(this, "请输入6-16位的密码")
                return@setOnClickListener
            }
            // e.g. "abc123" passes, while "abc 123" and "abc_123" are rejected.
            if (hasSpecialCharacter(pwd)) {
                ToastUtils2.showToast(this, "密码只能输入字母和数字")
                return@setOnClickListener
            }
            // Checked only after the password rules, so a mismatch is reported only for a valid
            // password.
            if (pwd != viewBinding.pass2.text.toString()) {
                ToastUtils2.showToast(this, getString(R.string.two_input_inconformity))
                return@setOnClickListener
            }
            if (!mFlagIsCheck) {
                // The dialog's callback does nothing; the user must tick the box and tap again.
                PublicDialog.newInstance(3).setCallback { }.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }
            // Not cancelable, so register cannot be tapped again while the request runs;
            // registered hides it.
            showLoadDialog(false, "正在注册...")
            // Passing this screen lets registered hide its dialog, show toasts on it and close it.
            HttpManager.regis(name, pwd) { n, p -> registered(this, n, p) }
        }
    }

    private fun check() {
        // Flips the state and the icon together, so the box always shows mFlagIsCheck.
        mFlagIsCheck = !mFlagIsCheck
        viewBinding.switchCb.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
    }

    companion object {
        /**
         * The register answer: an empty name means failure with the reason in the second value;
         * otherwise the new account is posted for LoginActivity to log in, and the screen closes.
         */
        fun registered(activity: BaseActivity<*>, name: String?, pwd: String?) {
            // Run on the UI thread, since the answer may arrive on a network thread.
            activity.runOnUiThread {
                activity.hideLoadDialog()
                if (TextUtils.isEmpty(name)) {
                    // With both values empty, a generic failure text is shown; otherwise pwd
                    // carries the reason, e.g. (null, "taken") shows "taken".
                    ToastUtils2.showToast(activity, if (TextUtils.isEmpty(pwd)) "注册失败" else pwd)
                } else {
                    ToastUtils2.showToast(activity, "注册成功")
                    // Posted before finish, with the values handed back by regis, for the login
                    // screen to use.
                    EventBus.getDefault().post(EventRegister(name, pwd))
                    activity.finish()
                }
            }
        }

        /**
         * find stops at the first match; an empty string has no match and passes.
         */
        fun hasSpecialCharacter(s: String): Boolean {
            // Any character but an ASCII letter or digit, as the message says.
            return Pattern.compile("[^A-Za-z0-9]").matcher(s).find()
        }
    }
}
