/*
 * Drives the account screen: init wires each row's click handler, and updateData switches the
 * layout between logged-in and logged-out states from the cached user name, the pay settings and
 * the AI_TOOL feature. Actions that need an account check that name first and, when it is empty,
 * go to one-key login or LoginActivity instead. onResume repaints and may refresh user features on
 * a network thread; it then posts a PayResultEvent, which returns through payResultEvent on the
 * main thread. Account cancellation shows a loading dialog that deleteUserEvent hides, so the two
 * must stay paired.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.ActivityMineMainBinding
import com.cynemex.ai18_version2.dialog.DialogCancel
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.BaseDto
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.HttpUtils
import com.cynemex.ai18_version2.net.InterfaceManager.LoginNet
import com.cynemex.ai18_version2.net.common.CommonApiService
import com.cynemex.ai18_version2.net.constants.FeatureEnum
import com.cynemex.ai18_version2.net.event.AutoLoginEvent
import com.cynemex.ai18_version2.net.event.DeleteUserEvent
import com.cynemex.ai18_version2.net.event.PayEvent
import com.cynemex.ai18_version2.net.event.PayResultEvent
import com.cynemex.ai18_version2.net.util.SharePreferenceUtils
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.ToastUtils2
import member.MemberUtils
import login.OneKeyLoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class MineNewActivity : BaseActivity<ActivityMineMainBinding>() {
    var list: MutableList<CreationListInfo> = ArrayList()

    override fun init() {
        viewBinding!!.back.setOnClickListener { view: View? -> finish() }
        // Login gate shared by search history, collect, login and the open-member prompt. An empty
        // cached user name means logged out. The helper is created on first use and then reused.
        // The early return stops a logged-out tap from also opening the target screen.
        viewBinding!!.searchHistory.setOnClickListener { view: View? ->
            if (TextUtils.isEmpty(
                    CacheUtils.getUserPassword().getUserName()
                )
            ) {
                if (ChatBeanStore.isOneKeyLoginEnabled()) {
                    if (oneKeyLoginUtils == null) {
                        oneKeyLoginUtils = OneKeyLoginHelper()
                    }
                    oneKeyLoginUtils!!.startLogin(this@MineNewActivity)
                } else {
                    startActivity(Intent(this@MineNewActivity, LoginActivity::class.java))
                }
                return@setOnClickListener
            }
            startActivity(Intent(this@MineNewActivity, SearchHistoryActivity::class.java))
        }
        viewBinding!!.formula.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this@MineNewActivity,
                    FormulaActivity::class.java
                )
            )
        }
        // Same login gate as search history with a different destination, so a change to the login
        // routing has to be repeated in each copy.
        viewBinding!!.collect.setOnClickListener { view: View? ->
            if (TextUtils.isEmpty(
                    CacheUtils.getUserPassword().getUserName()
                )
            ) {
                if (ChatBeanStore.isOneKeyLoginEnabled()) {
                    if (oneKeyLoginUtils == null) {
                        oneKeyLoginUtils = OneKeyLoginHelper()
                    }
                    oneKeyLoginUtils!!.startLogin(this@MineNewActivity)
                } else {
                    startActivity(Intent(this@MineNewActivity, LoginActivity::class.java))
                }
                return@setOnClickListener
            }
            startActivity(Intent(this@MineNewActivity, CollectActivity::class.java))
        }
        viewBinding!!.shareApp.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this@MineNewActivity,
                    ShareAppActivity::class.java
                )
            )
        }
        viewBinding!!.privacyPolicy.setOnClickListener { view: View? ->
            HttpPrivacy3Activity.startIntent(
                this@MineNewActivity, 2
            )
        }
        // The dialog gets 1 when one-key login is on and 0 otherwise; the string its callback
        // returns is what a non-one-key logout later sends.
        viewBinding!!.cancelAccount.setOnClickListener { view: View? ->
            val cancel = DialogCancel.newInstance(if (ChatBeanStore.isOneKeyLoginEnabled()) 1 else 0)
            cancel.setCallback { s: String ->
                // sentinel from the cancel dialog: nothing to do
                if (s == "-1!@") {
                    return@setCallback
                }
                // An empty string only shows a toast; a non-empty one opens a second confirmation
                // before any logout call is made.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils2.showToast(this@MineNewActivity, "请输入内容")
                } else {
                    val dialog = PublicDialog.newInstance(4)
                    dialog.setCallback { s2: String? ->
                        showLoadDialog(false)
                        // With one-key login the entered text is not used. Otherwise the outer s
                        // from the cancel dialog, not s2, is passed to logoutAccount.
                        if (ChatBeanStore.isOneKeyLoginEnabled()) {
                            LoginNet.logoutAccount2()
                        } else {
                            LoginNet.logoutAccount(s)
                        }
                    }
                    dialog.show(supportFragmentManager, "PublicDialog")
                }
            }
            cancel.show(supportFragmentManager, "DialogCancel")
        }
        viewBinding!!.priceFeedback.setOnClickListener { view: View? ->
            FeekCommitActivity.startIntent(
                this@MineNewActivity,
                1
            )
        }
        viewBinding!!.bugFeedback.setOnClickListener { view: View? ->
            FeekCommitActivity.startIntent(
                this@MineNewActivity,
                2
            )
        }
        viewBinding!!.aboutMe.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this@MineNewActivity,
                    AboutMeActivity::class.java
                )
            )
        }
        viewBinding!!.userAgreement.setOnClickListener { view: View? ->
            HttpPrivacy3Activity.startIntent(
                this@MineNewActivity, 1
            )
        }
        // Unlike the other gated rows, a tap here does nothing when the user is already logged in.
        viewBinding!!.login.setOnClickListener { view: View? ->
            if (TextUtils.isEmpty(
                    CacheUtils.getUserPassword().getUserName()
                )
            ) {
                if (ChatBeanStore.isOneKeyLoginEnabled()) {
                    if (oneKeyLoginUtils == null) {
                        oneKeyLoginUtils = OneKeyLoginHelper()
                    }
                    oneKeyLoginUtils!!.startLogin(this@MineNewActivity)
                } else {
                    startActivity(Intent(this@MineNewActivity, LoginActivity::class.java))
                }
            }
        }
        // Logged-in users go straight to PayActivity. Others first confirm a dialog whose callback
        // follows the same login routing as the other gated rows.
        viewBinding!!.openMember.setOnClickListener { view: View? ->
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(Intent(this@MineNewActivity, PayActivity::class.java))
            } else {
                val dialog = PublicDialog.newInstance(7)
                dialog.setCallback { s: String? ->
                    if (ChatBeanStore.isOneKeyLoginEnabled()) {
                        if (oneKeyLoginUtils == null) {
                            oneKeyLoginUtils = OneKeyLoginHelper()
                        }
                        oneKeyLoginUtils!!.startLogin(this@MineNewActivity)
                    } else {
                        startActivity(Intent(this@MineNewActivity, LoginActivity::class.java))
                    }
                }
                dialog.show(supportFragmentManager, "PublicDialog")
            }
        }
        // exitLogin clears the cached account before updateData runs, so the repaint sees an empty
        // user name and shows the logged-out layout.
        viewBinding!!.exitLogin.setOnClickListener { view: View? ->
            val dialog = PublicDialog.newInstance(12)
            dialog.setCallback { s: String? ->
                CacheUtils.exitLogin()
                updateData()
            }
            dialog.show(supportFragmentManager, "PublicDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Repaints first so the screen reflects any login or payment change made while another
            // screen was in front.
            updateData()
            if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                // refresh the user's features once when the flag is set
                AppExecutors.runNetworkIO {
                    try {
                        if (SharePreferenceUtils.get("EXTRA_FEATURE", false) as Boolean) {
                            val dataResponse = HttpUtils.getInstance().getService(
                                CommonApiService::class.java
                            ).userFeatures(BaseDto())
                            // The flag is cleared only after a successful response, so a failed
                            // fetch leaves it set and the next onResume tries again.
                            if (dataResponse.success()) {
                                val loginVO = CacheUtils.getLoginData()
                                loginVO.setUserFeatures(dataResponse.getData())
                                CacheUtils.setLoginData(loginVO)
                                // This post reaches payResultEvent below on the main thread, and
                                // that handler calls updateData. The views are never touched from
                                // this worker thread.
                                EventBus.getDefault().post(PayResultEvent().setSuccess(true))
                                SharePreferenceUtils.put(
                                    "EXTRA_FEATURE",
                                    false
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets visibility only from cached state, so repeated calls with an unchanged cache give the
     * same layout.
     */
    private fun updateData() {
        val canUseAITool = CacheUtils.canUse(FeatureEnum.AI_TOOL)
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            viewBinding!!.userName.text = CacheUtils.getUserPassword().getUserName() // 设置用户名
            // When pay is disabled and not needed, both member views are hidden whatever the
            // features are. Otherwise canUseAITool picks exactly one of them: true gives
            // openMember GONE and memberStatus VISIBLE, and false gives the reverse.
            if (!MemberUtils.isPayEnabled() && !CacheUtils.isNeedPay()) {
                viewBinding!!.openMember.setVisibility(View.GONE)
                viewBinding!!.memberStatus.setVisibility(View.GONE)
            } else {
                viewBinding!!.openMember.setVisibility(if (canUseAITool) View.GONE else View.VISIBLE)
                viewBinding!!.memberStatus.setVisibility(if (canUseAITool) View.VISIBLE else View.GONE)
            }
            viewBinding!!.userName.setVisibility(View.VISIBLE)
            viewBinding!!.userInfo.setVisibility(View.VISIBLE)
            viewBinding!!.notLoggedIn.setVisibility(View.GONE)
            viewBinding!!.loginHint.setVisibility(View.GONE)
            viewBinding!!.accountActions.setVisibility(View.VISIBLE)
        } else {
            // Logged out, member status and account actions are hidden. openMember follows only
            // the pay settings, so it can still show, and its click handler then leads to the
            // login prompt.
            viewBinding!!.memberStatus.setVisibility(View.GONE)
            viewBinding!!.accountActions.setVisibility(View.GONE)
            viewBinding!!.userName.setVisibility(View.GONE)
            viewBinding!!.userInfo.setVisibility(View.GONE)
            viewBinding!!.notLoggedIn.setVisibility(View.VISIBLE)
            viewBinding!!.loginHint.setVisibility(View.VISIBLE)
            if (!MemberUtils.isPayEnabled() && !CacheUtils.isNeedPay()) {
                viewBinding!!.openMember.setVisibility(View.GONE)
            } else {
                viewBinding!!.openMember.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * MAIN delivery lets these handlers update views even when the event was posted from a worker
     * thread, as in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResultEvent(event: PayResultEvent?) {
        try {
            if (event != null && event.isSuccess()) {
                updateData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEvent(payEvent: PayEvent) {
        try {
            // Only a succeeded payment triggers a repaint; a failed one leaves the views
            // unchanged.
            if (payEvent.isSucceed()) {
              updateData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: AutoLoginEvent?) {
        // A null or unsuccessful auto-login event is ignored, and the current layout stays.
        if (event != null && event.isSuccess()) {
            try {
                updateData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteUserEvent(event: DeleteUserEvent?) {
        // Called before the null check so that any delivered event dismisses the loading dialog
        // started by the cancellation flow.
        hideLoadDialog()
        if (event != null) {
            if (!event.isSuccess()) {
                // On failure the event's own message is shown when present, with a fixed fallback
                // text otherwise. On success a confirmation shows and the screen repaints from
                // whatever the cache now holds.
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(this@MineNewActivity, event.getMsg(), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(this@MineNewActivity, "注销失败，请重试！", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this@MineNewActivity, "注销成功", Toast.LENGTH_SHORT).show()
                updateData()
            }
        }
    }

    /**
     * This layout must be the one ActivityMineMainBinding is generated from, because init and
     * updateData reach every view through that binding.
     */
    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_mine_main
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
