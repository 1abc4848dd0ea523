/*
 * Login screen that checks the typed username, password and agreement tick, then shows a blocking
 * progress dialog and sends the credentials through NetManager.logNet. The reply arrives later as
 * an AutoLoginEvent on the main thread. loginEvent closes the dialog and either shows the message
 * or finishes the activity. An EventRegister event starts the same login with the credentials it
 * carries and skips the field and tick checks. useEventBus returns true to the base class.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Priority
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.ActivityLoginBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.NetManager
import com.cynemex.ai18_version2.net.constants.SysConfigEnum
import com.cynemex.ai18_version2.net.event.AutoLoginEvent
import com.cynemex.ai18_version2.net.event.EventRegister
import com.cynemex.ai18_version2.util.ToastUtils2
import transform.GlideRoundTransform
import helper.ImageResourceHelper
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Filled in init rather than at declaration because activity resources are not available while
     * the activity is being constructed.
     */
    var emptyNameMessage: String = ""
    /**
     * Starts false, so the agreement must be ticked before any login from the button.
     */
    var mFlagIsCheck = false
    var btnText: TextView? = null
    var circleDialog: BaseCircleDialog? = null
    private val emptyPasswordMessage = "密码不能为空"
    override fun init() {
        emptyNameMessage = resources.getString(R.string.yhmbnwk)
        val src = ImageResourceHelper.getImageResId(this)
        val requestOptions = RequestOptions().centerCrop().priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(GlideRoundTransform(32))
        Glide.with(this)
            .load(src)
            .apply(requestOptions)
            .into(viewBinding.imgLogo)

        findViewById<View>(R.id.imgReturn).setOnClickListener { finish() }
        viewBinding.tvRegister.setOnClickListener {
            // A missing config entry counts as false, which opens the plain RegisterActivity.
            if (CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS_VERIFICATION_CODE.keyName, false)) {
                startActivity(Intent(this, RegisterSMSActivity::class.java))
            } else {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
        }
        // The two links open the same activity and differ only in the number they pass.
        viewBinding.tvUserAgreement.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 1) }
        viewBinding.tvPrivacyPolicy.setOnClickListener { HttpPrivacy3Activity.startIntent(this, 2) }
        viewBinding.tvCheck.setOnClickListener {
            mFlagIsCheck = !mFlagIsCheck
            viewBinding.imgCheck.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
        }
        // Both this icon and the text beside it toggle the same flag and keep the icon in step
        // with it.
        viewBinding.imgCheck.setOnClickListener {
            mFlagIsCheck= !mFlagIsCheck
            viewBinding.imgCheck.setImageResource(if (mFlagIsCheck) R.mipmap.check_c else R.mipmap.check_n)
        }

        btnText = findViewById(R.id.tvClickYes)
         btnText!!.text ="登录"
        btnText!!.setOnClickListener(View.OnClickListener {
            // The checks run in order, and the first failure shows a toast and stops. Example:
            // name "ab" fails the length check. Name "abc" with password "abc12!" passes the
            // length checks but is rejected by the symbol check.
            if (TextUtils.isEmpty(viewBinding.etUserName.text.toString())) {
                ToastUtils2.showToast(this, emptyNameMessage, Toast.LENGTH_SHORT)
                return@OnClickListener
            }
            // Both bounds are inclusive and count UTF-16 chars.
            if (viewBinding.etUserName.text.toString().length < 3 || viewBinding.etUserName.text.toString().length > 11) {
                ToastUtils2.showToast(this, "请输入3-11位的用户名")
                return@OnClickListener
            }
            if (viewBinding.etPassword.text.toString().length < 6 || viewBinding.etPassword.text.toString().length > 16) {
                ToastUtils2.showToast(this, "请输入6-16位的密码")
                return@OnClickListener
            }
            if (hasSpecialCharacter(viewBinding.etPassword.text.toString())) {
                ToastUtils2.showToast(this, "密码只能输入字母和数字")
                return@OnClickListener
            }
            if (!mFlagIsCheck) {
                // The dialog's callback does nothing, so the user must tick the box and press the
                // button again.
                val dialog: PublicDialog = PublicDialog.newInstance(3)
                dialog.setCallback { str: String? ->
                }
                dialog.show(supportFragmentManager, "PublicDialog")
                return@OnClickListener
            }
            // Kept in a field so loginEvent can dismiss it when the login result event arrives.
            circleDialog = CircleDialog.Builder()
                .setWidth(0.5f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setProgressText("正在登录...")
                .setProgressStyle(1)
                .show(supportFragmentManager)
            // Returns without waiting for a result; the outcome comes back only through
            // loginEvent.
            NetManager.logNet(viewBinding.etUserName.text.toString(), viewBinding.etPassword.text.toString())
        })

        viewBinding.tvForgetPassword.setOnClickListener { startActivity(Intent(this, ResetPassWordActivity::class.java)) }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registerEvent(event: EventRegister) {
        // A null name is ignored silently, while an empty name shows a toast. The password is
        // checked only for being empty, without length or symbol rules.
        if (event.name == null) {
            return
        }
        if (TextUtils.isEmpty(event.name)) {
            ToastUtils2.showToast(this, emptyNameMessage, Toast.LENGTH_SHORT)
            return
        }
        if (TextUtils.isEmpty(event.password)) {
            ToastUtils2.showToast(this, emptyPasswordMessage, Toast.LENGTH_SHORT)
            return
        }
        circleDialog = CircleDialog.Builder()
            .setWidth(0.5f)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setProgressText("正在登录...")
            .setProgressStyle(1)
            .show(supportFragmentManager)
        NetManager.logNet(event.name, event.password)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: AutoLoginEvent?) {
        // Dismisses whichever dialog was stored last, from either the button or registerEvent.
        if (circleDialog != null) {
            circleDialog!!.dismiss()
        }
        if (event != null) {
            if (!event.isSuccess) {
                // Appending "" gives a non-null String, so a null message shows as the text
                // "null".
                sucToast(event.msg + "")
            } else {
                // Success closes the login screen.
                finish()
            }
        }
    }

    override fun sucToast(str: String) {
        ToastUtils2.showToast(this, str, Toast.LENGTH_SHORT)
    }

    override fun initContentView(saveInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Returns true as soon as any one of the listed ASCII or full-width symbols appears anywhere
     * in the string. The pattern is compiled again on every call.
     */
    private fun hasSpecialCharacter(s: String): Boolean {
        val tem =
            "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
        val pattern = Pattern.compile(tem)
        val matcher = pattern.matcher(s)
        return matcher.find()   //描述字符串中是否包含指定的特殊字符,有返回真
    }

    interface IReCallBack {
        /**
         * Passes a name and password, both possibly null.
         */
        fun callBack(name: String?, password: String?)
    }
}
