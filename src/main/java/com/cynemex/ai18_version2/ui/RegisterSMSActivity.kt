/*
 * Registers an account from a phone number, SMS code and password typed on this screen. The code
 * button checks the number, calls HttpManager.sendCode and, on success, starts countDownTimer,
 * which locks the button until its onFinish unlocks it. The register button runs its field checks
 * in a fixed order and stops at the first failure with a toast. It then requires the agreement
 * tick (mFlagIsCheck, flipped by check()) before HttpManager.regisSms passes its two callback
 * values to RegisterActivity.registered. onDestroy cancels the timer.
 */
package com.cynemex.ai18_version2.ui

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.ActivityRegisterSmsBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.HttpManager
import com.cynemex.ai18_version2.ui.RegisterActivity.Companion.hasSpecialCharacter
import com.cynemex.ai18_version2.ui.RegisterActivity.Companion.registered
import com.cynemex.ai18_version2.util.ToastUtils2

/**
 * Registers an account by phone number, SMS code and password; on success LoginActivity logs it in.
 */
class RegisterSMSActivity : BaseActivity<ActivityRegisterSmsBinding>() {
    /**
     * Agreement tick state; it starts false, so registering is blocked until the user taps the
     * tick or its label.
     */
    var mFlagIsCheck = false

    override fun initContentView(saveInstanceState: Bundle?): Int {
        return R.layout.activity_register_sms
    }

    override fun init() {
        viewBinding.imgReturn.setOnClickListener { finish() }
        viewBinding.tvAgr.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 1) }
        viewBinding.tvPri.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 2) }
        viewBinding.tvChecks.setOnClickListener { check() }
        viewBinding.switchCb.setOnClickListener { check() }
        viewBinding.tvSmsCode.setOnClickListener {
            val phone = viewBinding.name.text.toString()
            // Only the length is tested, so any 11 characters pass, digits or not; the register
            // button applies the same test.
            if (phone.length != 11) {
                ToastUtils2.showToast(this, getString(R.string.qsrzqdsjhm))
                return@setOnClickListener
            }
            // The dialog stays up until the sendCode callback calls hideLoadDialog, whatever the
            // result.
            showLoadDialog(false, "正在发送验证码...")
            HttpManager.sendCode(phone, { result ->
                hideLoadDialog()
                // "---" marks a sent code; any other string is the reason.
                if (result == "---") {
                    // This is the only place the timer starts, and it is skipped when sending
                    // fails, so the button stays usable for a retry.
                    countDownTimer.start()
                    ToastUtils2.showToast(this, "验证码已发送")
                } else {
                    ToastUtils2.showToast(this, result)
                }
            }, this)
        }
        // The title and register button are looked up by id rather than through viewBinding; the
        // !! throws if the layout lacks either view.
        findViewById<TextView>(R.id.textView)!!.text = "注册"
        findViewById<View>(R.id.include)!!.setOnClickListener {
            val phone = viewBinding.name.text.toString()
            val pwd = viewBinding.pass.text.toString()
            // Each check returns at its first failure, so only one message shows; for example, an
            // empty phone gives the empty-name message, not the length one.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToast(this, getString(R.string.yhmbnwk2))
                return@setOnClickListener
            }
            if (phone.length != 11) {
                ToastUtils2.showToast(this, getString(R.string.qsrzqdsjhm))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(viewBinding.etSmsCode.text.toString())) {
                ToastUtils2.showToast(this, "请输入验证码")
                return@setOnClickListener
            }
            // Both bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail.
            if (pwd.length < 6 || pwd.length > 16) {
                ToastUtils2.showToast(this, "请输入6-16位的密码")
                return@setOnClickListener
            }
            if (hasSpecialCharacter(pwd)) {
                ToastUtils2.showToast(this, "密码只能输入字母和数字")
                return@setOnClickListener
            }
            if (pwd != viewBinding.pass2.text.toString()) {
                ToastUtils2.showToast(this, getString(R.string.two_input_inconformity))
                return@setOnClickListener
            }
            // Without the tick, PublicDialog.newInstance(3) is shown with an empty callback and
            // nothing is sent.
            if (!mFlagIsCheck) {
                PublicDialog.newInstance(3).setCallback { }.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }
            showLoadDialog(false, "正在注册...")
            HttpManager.regisSms(phone, pwd, viewBinding.etSmsCode.text.toString()) { n, p -> registered(this, n, p) }
        }
    }

    /**
     * Flips the agreement state and swaps the tick image to match; both the tick image and its
     * label call this.
     */
    private fun check() {
        mFlagIsCheck = !mFlagIsCheck
        viewBinding.switchCb.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
    }

    /**
     * Locks the get-code button for 60 s, showing the seconds left.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        // Runs about once a second, and the division truncates, so 59 400 ms shows "59 S"; each
        // tick also reapplies the locked style and clickability.
        override fun onTick(millisUntilFinished: Long) {
            viewBinding.tvSmsCode.text = "${millisUntilFinished / 1000} S"
            viewBinding.tvSmsCode.setBackgroundResource(R.drawable.shapebg_1a21bded_radio20)
            viewBinding.tvSmsCode.setTextColor(Color.parseColor("#21BDED"))
            viewBinding.tvSmsCode.isClickable = false
        }

        // After 60 s, restores the button's text, filled background, white text and clickability.
        override fun onFinish() {
            viewBinding.tvSmsCode.text = "获取验证码"
            viewBinding.tvSmsCode.setBackgroundResource(R.drawable.shapebg_21bded_radio20)
            viewBinding.tvSmsCode.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.tvSmsCode.isClickable = true
        }
    }

    override fun onDestroy() {
        // Cancelling here stops later ticks from writing to the views of a destroyed screen.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
