/*
 * Runs one screen that switches between login (mode 1) and registration (mode 2), checks the
 * account and password fields locally, and then hands the request to NetManager or HttpManager.
 * The cached NEED_SMS_VERIFICATION_CODE flag is read again at each use to pick phone-number or
 * username rules, to decide whether the SMS code row is shown, and to choose which registration
 * call is made. Before each request a progress dialog is stored in circleDialog, and the network
 * callbacks and loginEvent dismiss it. After a successful registration the screen returns to login
 * mode and posts EventRegister, which registerEvent turns into a login submit. AutoLoginEvent then
 * either finishes the activity or shows its message.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.ActivityLoginAndRegisBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.ext.toast
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.HttpManager
import com.cynemex.ai18_version2.net.NetManager
import com.cynemex.ai18_version2.net.constants.SysConfigEnum
import com.cynemex.ai18_version2.net.event.AutoLoginEvent
import com.cynemex.ai18_version2.net.event.EventRegister
import com.cynemex.ai18_version2.util.ToastUtils2 as ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

class LoginAndRegisActivity : BaseActivity<ActivityLoginAndRegisBinding>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_and_regis
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 0 until init runs, then 1 for login or 2 for registration. Only switchMode writes it, and
     * the submit click, submit() and registerEvent all branch on it.
     */
    var mode = 0
    val emptyPasswordMessage = "密码不能为空"
    /**
     * Set once in init from one of two string resources, chosen by the SMS flag. It is shown
     * whenever the account is empty, both from the submit button and from registerEvent.
     */
    var emptyAccountMessage = ""

    /**
     * Agreement checkbox state, false at start. switchMode does not reset it, so a tick stays when
     * the user changes tabs.
     */
    var mFlagIsCheck = false

    /**
     * Returns whether [str] contains a character other than an ASCII letter or digit.
     */
    private fun hasSpecialCharacter(str: String): Boolean {
        // find() rejects the password if any one character outside letters and digits appears.
        return Pattern.compile("[^A-Za-z0-9]").matcher(str).find()
    }

    override fun init() {


        viewBinding.tvForgetPassword.setOnClickListener { startActivity(Intent(this, ResetPassWordActivity::class.java)) }

        // With SMS verification on, the account field becomes a phone number field, with its
        // label, phone keypad and hint changed together.
        if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
            emptyAccountMessage = resources.getString(R.string.yhmbnwk2)
            viewBinding.tvUserNameLabel.text = "手机号"
            viewBinding.etUserName.inputType = InputType.TYPE_CLASS_PHONE
            viewBinding.etUserName.setHint(R.string.qsrndsjh)
        } else {
            emptyAccountMessage = resources.getString(R.string.yhmbnwk)
        }

        findViewById<View>(R.id.imgReturn).setOnClickListener {
            finish()
        }

        viewBinding.tvRegisterTab.setOnClickListener {
            switchMode(2, true)
        }

        viewBinding.tvLoginTab.setOnClickListener {
            switchMode(1, true)
        }

        viewBinding.tvUserAgreement.setOnClickListener {
            HttpPrivacy3Activity.startIntent(this, 1)
        }

        viewBinding.tvPrivacyPolicy.setOnClickListener {
            HttpPrivacy3Activity.startIntent(this, 2)
        }

        viewBinding.tvSmsCode.setOnClickListener {
            val phone = viewBinding.etUserName.text.toString()
            // Only emptiness and a length of exactly 11 are checked, not whether the text is all
            // digits. For example, the 10-character "1380013800" gets the wrong-number toast and
            // no request is sent.
            if (!TextUtils.isEmpty(phone) && phone.length == 11) {
                // Unlike the submit dialog, this one can be cancelled by the user. It overwrites
                // circleDialog, which the sendCode callback dismisses.
                circleDialog = CircleDialog.Builder()
                        .setWidth(0.5f)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setProgressText("正在发送验证码...")
                        .setProgressStyle(1)
                        .show(supportFragmentManager)
                HttpManager.sendCode(viewBinding.etUserName.text.toString(), { result ->
                    circleDialog?.dismiss()
                    // The callback's result equals "---" on success, and any other string is shown
                    // as the error text. Starting the timer locks tvSmsCode for 60 seconds.
                    if (result.equals("---")) {
                        countDownTimer.start()
                        toast("验证码已发送")
                    } else {
                        toast(result)
                    }
                }, this)
            } else {
                toast("请输入正确的手机号码")
            }
        }

        // The label and the image both flip the same flag and redraw the same image, so a tap on
        // either one toggles the box.
        viewBinding.tvCheck.setOnClickListener {
            mFlagIsCheck = !mFlagIsCheck
            viewBinding.imgCheck.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
        }
        viewBinding.imgCheck.setOnClickListener {
            mFlagIsCheck = !mFlagIsCheck
            viewBinding.imgCheck.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
        }

        // The checks run in a fixed order and the first failure shows a toast and stops. The order
        // is: account empty, account length, password length, password characters, then
        // (registration only) SMS code, confirm length and match, and last the agreement.
        viewBinding.tvSubmit.setOnClickListener {
            if (TextUtils.isEmpty(viewBinding.etUserName.text.toString())) {
                ToastUtils.showToast(this, emptyAccountMessage, Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
                if (viewBinding.etUserName.text.toString().length != 11) {
                    ToastUtils.showToast(this, getString(R.string.qsrzqdsjhm), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }
            } else {
                // The range is 3 to 11 inclusive. For example, "ab" (2 characters) is rejected,
                // while "abc" passes.
                if (viewBinding.etUserName.text.toString().length < 3 || viewBinding.etUserName.text.toString().length > 11) {
                    ToastUtils.showToast(this, "请输入3-11位的用户名")
                    return@setOnClickListener
                }
            }


            // For example, "abc12" (5 characters) fails here. "abc_123" passes the length check
            // but is rejected next by hasSpecialCharacter.
            if (viewBinding.etPassword.text.toString().length < 6 || viewBinding.etPassword.text.toString().length > 16) {
                ToastUtils.showToast(this, "请输入6-16位的密码")
                return@setOnClickListener
            }

            if (hasSpecialCharacter(viewBinding.etPassword.text.toString())) {
                ToastUtils.showToast(this, "密码只能输入字母和数字")
                return@setOnClickListener
            }

            if (mode == 2) {
                if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
                    if (TextUtils.isEmpty(viewBinding.etSmsCode.text.toString())) {
                        ToastUtils.showToast(this, "请输入验证码", Toast.LENGTH_SHORT)
                        return@setOnClickListener
                    }
                }

                if (viewBinding.etPassword2.text.toString().length < 6 || viewBinding.etPassword2.text.toString().length > 16) {
                    ToastUtils.showToast(this, "请输入6-16位的密码")
                    return@setOnClickListener
                }

                // Matching is only compared after both passwords have passed the 6–16 length
                // check.
                if (viewBinding.etPassword.text.toString() != viewBinding.etPassword2.text.toString()) {
                    ToastUtils.showToast(this, getString(R.string.two_input_inconformity), Toast.LENGTH_SHORT)
                    return@setOnClickListener
                }

            }

            // The dialog's callback is empty, so only the two checkbox listeners can set
            // mFlagIsCheck. The user has to tick the box and press submit again.
            if (!mFlagIsCheck) {
                val dialog = PublicDialog.newInstance(3)
                dialog.setCallback {
                }
                dialog.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }

            val msg = if (mode == 1) "正在登录..." else "正在注册..."
            // This dialog cannot be cancelled, so it stays up until a registration callback or
            // loginEvent dismisses it.
            circleDialog = CircleDialog.Builder()
                .setWidth(0.5f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setProgressText(msg)
                .setProgressStyle(1)
                .show(supportFragmentManager)

            submit()
        }

        // This always takes effect because mode is still 0, and it opens the screen in login mode
        // with empty fields.
        switchMode(1, true)
    }

    private fun switchMode(mode: Int, clearFields: Boolean) {
        // Repeat taps on the active tab do nothing, so fields are not cleared. mode starts at
        // 0, so the first call from init always runs.
        if (this.mode == mode) {
            return
        }

        // The forgot-password link appears only on the login tab.
        viewBinding.tvForgetPassword.visibility = if (mode == 1) View.VISIBLE else View.GONE

        if (clearFields) {
            viewBinding.etUserName.setText("")
            viewBinding.etPassword.setText("")
            viewBinding.etPassword2.setText("")
            viewBinding.etSmsCode.setText("")
        }
        this.mode = mode
        // The tab strip's background swaps images to mark which tab is active.
        viewBinding.linTab.setBackgroundResource(if (mode == 1) R.mipmap.zcbg2 else R.mipmap.zcbg1)
        if (mode == 2) {
            viewBinding.tvSubmit.text = "注册"

            // The SMS code row needs both registration mode and the SMS flag. Login mode always
            // hides it below.
            if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
                viewBinding.viewSmsLine.visibility = View.VISIBLE
                viewBinding.linSmsCode.visibility = View.VISIBLE
                viewBinding.tvSmsCode.visibility = View.VISIBLE
            } else {
                viewBinding.viewSmsLine.visibility = View.GONE
                viewBinding.linSmsCode.visibility = View.GONE
                viewBinding.tvSmsCode.visibility = View.GONE
            }
            viewBinding.etPassword2.visibility = View.VISIBLE
            viewBinding.linPassword2.visibility = View.VISIBLE
        } else {
            viewBinding.tvSmsCode.visibility = View.GONE
            viewBinding.tvSubmit.text = "登录"
            viewBinding.viewSmsLine.visibility = View.GONE
            viewBinding.linSmsCode.visibility = View.GONE
            viewBinding.etPassword2.visibility = View.GONE
            viewBinding.linPassword2.visibility = View.GONE
        }
    }

    /**
     * With 60000 ms total and a 1000 ms interval, onTick fires about once a second. Integer
     * division shows whole seconds, so 59400 ms left displays "59 S". The button stays unclickable
     * until onFinish restores its text, colors and clickability.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // 第一个参数是总时间，第二个参数是间隔时间（millisInFuture表示以「 ms 」为单位倒计时的总数），
        // 例millisInFuture=1000 countDownInterval=1000 ，表示1秒倒计时结束,就会触发onFinish()方法
        override fun onTick(millisUntilFinished: Long) {
            val secondsLeft = millisUntilFinished / 1000
            viewBinding.tvSmsCode.text = "${secondsLeft} S"
            viewBinding.tvSmsCode.setBackgroundResource(R.drawable.shapebg_1a21bded_radio20)
            viewBinding.tvSmsCode.setTextColor(Color.parseColor("#21BDED"))
            viewBinding.tvSmsCode.setClickable(false)
        }

        override fun onFinish() {
            viewBinding.tvSmsCode.setText("获取验证码")
            viewBinding.tvSmsCode.setBackgroundResource(R.drawable.shapebg_21bded_radio20)
            viewBinding.tvSmsCode.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.tvSmsCode.setClickable(true)
        }

    }

    override fun onDestroy() {
        // Cancelling before super stops any later ticks from writing to views of a destroyed
        // activity.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * The caller must already have shown circleDialog. The login branch does not dismiss it here
     * and leaves that to loginEvent, while the registration branches dismiss it in their
     * callbacks.
     */
    private fun submit() {
        if (mode == 1) {
            NetManager.logNet(viewBinding.etUserName.text.toString(), viewBinding.etPassword.text.toString())
        } else {

            if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
                // The callback reports success through a non-empty name; when name is empty, the
                // second argument carries the error text, falling back to the generic failure
                // string. The callback updates views, so its body is posted with runOnUiThread.
                HttpManager.regisSms(viewBinding.etUserName.text.toString(), viewBinding.etPassword.text.toString(), viewBinding.etSmsCode.text.toString(), { name, pwd ->
                    runOnUiThread(Runnable {
                        circleDialog?.dismiss()
                        if (TextUtils.isEmpty(name)) {
                            var msg = pwd
                            if (TextUtils.isEmpty(msg))
                                msg = "注册失败"

                            ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT)
                        } else {
                            // Switching to login mode before posting is required: a MAIN
                            // subscriber posted to from the UI thread runs at once, so
                            // registerEvent must already see mode 1. Passing false keeps the typed
                            // account and password, which submit() then sends to log in.
                            switchMode(1, false)

                            EventBus.getDefault().post(EventRegister(name, pwd))
                            ToastUtils.showToast(this, "注册成功", Toast.LENGTH_SHORT)
                        }

                    })

                })
            } else {

                // Handles the result the same way as the SMS branch; only the request differs, as
                // it sends no verification code.
                HttpManager.regis(viewBinding.etUserName.text.toString(), viewBinding.etPassword.text.toString(), { name, pwd ->
                    runOnUiThread(Runnable {
                        circleDialog?.dismiss()
                        if (TextUtils.isEmpty(name)) {
                            var msg = pwd
                            if (TextUtils.isEmpty(msg))
                                msg = "注册失败"

                            ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT)
                        } else {
                            switchMode(1, false)
                            EventBus.getDefault().post(EventRegister(name, pwd))
                            ToastUtils.showToast(this, "注册成功", Toast.LENGTH_SHORT)
                        }

                    })

                })
            }

        }

    }

    /**
     * Holds the single current progress dialog, replaced each time one is shown. Dismiss calls use
     * ?. so a null reference is skipped.
     */
    var circleDialog: BaseCircleDialog? = null

    override fun sucToast(msg: String) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT)
    }


    /**
     * The posted name and password only gate the request: a null name returns silently, and an
     * empty name or password shows a toast. submit() itself sends whatever is in the text fields,
     * not the event's values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerEvent(data: EventRegister) {
        data.let { it ->

            if (it.name == null)
                return

            if (TextUtils.isEmpty(it.name)) {
                ToastUtils.showToast(this, emptyAccountMessage, Toast.LENGTH_SHORT)
                return
            }

            if (TextUtils.isEmpty(it.password)) {
                ToastUtils.showToast(this, emptyPasswordMessage, Toast.LENGTH_SHORT)
                return
            }

            // When the event comes from a registration callback, switchMode has already set mode
            // to 1, so the login text is shown.
            val msg = if (mode == 1) "正在登录..." else "正在注册..."
            circleDialog = CircleDialog.Builder()
                    .setWidth(0.5f)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setProgressText(msg)
                    .setProgressStyle(1)
                    .show(supportFragmentManager)

            submit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(it: AutoLoginEvent?) {
        // The dialog is dismissed before the null check, so even a null event clears the progress
        // dialog.
        circleDialog?.dismiss()
        it?.let {
            if (!it.isSuccess) {
                // The string template renders a null msg as the text "null".
                sucToast("${it.msg}")
            } else {
                finish()
            }
        }
    }
}
