/*
 * Tests the "mine" page and the screens it opens under Robolectric, against the local server that
 * StandInServer.start() returns. Every test starts logged out. logIn registers a fresh account
 * through HttpManager and logs in through NetManager, then waits for the cached token. Some tests
 * write LoginVO JSON straight into CacheUtils to set config values and features. start records
 * every controller so tearDown destroys it. opened and yes tap a view or a dialog's confirm button
 * and idle the main looper, so the started intent or the dialog's effect can be asserted right
 * away.
 */
package com.cynemex.ai18_version2.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.cynemex.ai18_version2.dialog.DialogCancel
import com.cynemex.ai18_version2.dialog.PublicDialogSingle
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.HttpManager
import com.cynemex.ai18_version2.net.NetManager
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.cynemex.ai18_version2.net.constants.FeatureEnum
import com.cynemex.ai18_version2.net.event.PayResultEvent
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.shunlinxiangrj.bfbxiez.R
import helper.ImageResourceHelper
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The "mine" page and the screens it opens, against the stand-in server (MyApplication runs). */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    /**
     * Destroyed in tearDown, including screens whose setup threw, because start adds them before
     * setup().
     */
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // Each test points the app at the local server, and exitLogin clears any login a previous
        // test cached.
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        CacheUtils.exitLogin()
    }

    @After
    fun tearDown() {
        started.forEach { it.destroy() }
    }

    /**
     * The controller is added before setup(), so a screen that fails during setup is still
     * destroyed.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    /** Registers and logs in a new account on the stand-in; returns its name. */
    private fun logIn(password: String): String {
        // A name of at most nine characters that differs from call to call, so each call registers
        // a new account on the server.
        val name = "m" + System.nanoTime() % 100_000_000
        val done = LinkedBlockingQueue<String>()
        // The callback's first argument is the registered name; poll yields null after 10 seconds,
        // which fails the equality check.
        HttpManager.regis(name, password) { n, _ -> done.add(n) }
        assertEquals(name, done.poll(10, TimeUnit.SECONDS))
        NetManager.logNet(name, password)
        // logNet returns before the login is done, so the test polls the cache until it holds a
        // token.
        waitUntil { !CacheUtils.getLoginData().token.isNullOrEmpty() }
        return name
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only the start caused
     * by its own click.
     */
    private fun opened(activity: Activity, view: View): Intent {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun yes(activity: BaseActivity<*>, tag: String) {
        // The first idle lets the dialog's fragment transaction commit so the tag can be found;
        // the second runs what the confirm posted.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireView().findViewById<View>(R.id.tvClickYes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    @Test
    fun mineShowsTheLoginStateAndEachEntryOpensItsScreen() {
        val mine = start(MineNewActivity::class.java)
        val b = mine.viewBinding
        assertEquals(View.VISIBLE, b.notLoggedIn.visibility)
        assertEquals(View.GONE, b.accountActions.visibility)
        // While logged out, login, search history and favourites all open LoginActivity.
        for (gated in listOf(b.login, b.searchHistory, b.collect)) {
            assertEquals(LoginActivity::class.java.name, opened(mine, gated).component!!.className)
        }
        // Opening membership asks first through a PublicDialog; only its confirm leads to
        // LoginActivity.
        b.openMember.performClick()
        yes(mine, "PublicDialog")
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)

        val name = logIn("secret1")
        // A successful PayResultEvent makes the page reload its login state, which the assertions
        // below read.
        EventBus.getDefault().post(PayResultEvent().setSuccess(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(name, b.userName.text.toString())
        // Logged in without the AI_TOOL feature, the open-membership entry shows and the member
        // status stays hidden.
        assertEquals(View.VISIBLE, b.openMember.visibility)
        assertEquals(View.GONE, b.memberStatus.visibility)
        // Paid by the test alone: the cached login data grants the AI tool.
        CacheUtils.setLoginData(Gson().fromJson("""{"config":{"need_pay":"true"},"userFeatures":[{"feature":"AI_TOOL"}]}""", LoginVO::class.java))
        EventBus.getDefault().post(PayResultEvent().setSuccess(true))
        shadowOf(Looper.getMainLooper()).idle()
        // After the cache grants AI_TOOL, the swap reverses: member status shows and
        // open-membership hides.
        assertEquals(View.VISIBLE, b.memberStatus.visibility)
        assertEquals(View.GONE, b.openMember.visibility)

        val entries = mapOf(b.searchHistory to SearchHistoryActivity::class.java, b.collect to CollectActivity::class.java,
            b.formula to FormulaActivity::class.java, b.shareApp to ShareAppActivity::class.java,
            b.aboutMe to AboutMeActivity::class.java, b.openMember to PayActivity::class.java)
        // With membership cached, open-membership now leads to PayActivity instead of the dialog.
        entries.forEach { (view, screen) -> assertEquals(screen.name, opened(mine, view).component!!.className) }
        val typed = mapOf(b.priceFeedback to 1, b.bugFeedback to 2, b.userAgreement to 1, b.privacyPolicy to 2)
        // getIntExtra defaults to 0, so a missing "type" extra fails; both feedback and agreement
        // screens take 1 and 2.
        typed.forEach { (view, type) -> assertEquals(type, opened(mine, view).getIntExtra("type", 0)) }
    }

    @Test
    fun mineExitsLoginAndDeletesTheAccountOnTheStandIn() {
        // Logging in before the page starts makes it open in the logged-in state.
        logIn("secret1")
        val mine = start(MineNewActivity::class.java)
        mine.viewBinding.exitLogin.performClick()
        yes(mine, "PublicDialog")
        assertFalse(CacheUtils.isLogin())
        assertEquals(View.VISIBLE, mine.viewBinding.notLoggedIn.visibility)

        val name = logIn("secret2")
        // The second login happens while the page is open, so the event is posted to make it
        // reload.
        EventBus.getDefault().post(PayResultEvent().setSuccess(true))
        shadowOf(Looper.getMainLooper()).idle()
        mine.viewBinding.cancelAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the account asks twice: DialogCancel takes the password, then a PublicDialog
        // confirms.
        val cancel = mine.supportFragmentManager.findFragmentByTag("DialogCancel") as DialogCancel
        cancel.requireView().findViewById<EditText>(R.id.etPassword)!!.setText("secret2")
        yes(mine, "DialogCancel")
        yes(mine, "PublicDialog")
        waitUntil { toast() == "注销成功" }
        assertEquals(View.VISIBLE, mine.viewBinding.notLoggedIn.visibility)
        // The name is free again on the stand-in.
        val again = LinkedBlockingQueue<String>()
        // Registering the same name succeeds again, which shows that the server dropped the
        // account.
        HttpManager.regis(name, "secret3") { n, _ -> again.add(n) }
        assertEquals(name, again.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun payFillsPlansAsksForTheAgreementAndGrantsNothing() {
        val name = logIn("secret1")
        val pay = start(PayActivity::class.java)
        // The plans arrive asynchronously; the third card showing means all three are filled.
        waitUntil { pay.mLin3.visibility == View.VISIBLE }
        assertEquals(listOf("1个月", "1年", "终身"), listOf(pay.mTv1, pay.mTv2, pay.mTv3).map { it.text.toString() })
        assertEquals(listOf("20", "99", "199"), listOf(pay.mTvNumber1Alg, pay.mTvNumber2Alg, pay.mTvNumber3Alg).map { it.text.toString() })
        // The stand-in's config has a WeChat app id and disables Alipay.
        assertEquals(View.VISIBLE, pay.viewBinding.linWx.visibility)
        assertEquals(View.GONE, pay.viewBinding.linZfb.visibility)

        // Selects the second plan so the reload below can be seen to reset the selection.
        pay.mLin2.performClick()
        // A login again reloads the plans: the first card is selected and highlighted again.
        NetManager.logNet(name, "secret1")
        // White text on the first card and translucent white on the second mark the first card as
        // selected.
        waitUntil { pay.mTv1.currentTextColor == Color.WHITE }
        assertEquals(Color.parseColor("#99ffffff"), pay.mTv2.currentTextColor)
        // Ordering first shows the agreement panel relRoots3; confirming it hides the panel and
        // places the order.
        pay.viewBinding.tvNets.performClick()
        assertEquals(View.VISIBLE, pay.relRoots3.visibility)
        pay.findViewById<View>(R.id.tvClickYes)!!.performClick()
        assertEquals(View.GONE, pay.relRoots3.visibility)
        // The order is made; WeChat cannot be started here, so the order stays unpaid.
        waitUntil { toast() == "请先安装微信" }
        // No payment completes, so the cache still does not grant AI_TOOL.
        assertFalse(CacheUtils.canUse(FeatureEnum.AI_TOOL))
    }

    @Test
    fun payOffersARetryWhenNoProductsCome() {
        // Binding port 0 takes a free port and use closes it at once, so nothing listens there and
        // the product fetch fails.
        System.setProperty(Servers.PROPERTY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        val pay = start(PayActivity::class.java)
        waitUntil { pay.supportFragmentManager.findFragmentByTag("PublicDialogSingle") is PublicDialogSingle }
        // With no products the retry dialog shows and the first plan card stays hidden.
        assertEquals(View.GONE, pay.mLin1.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shareShowsTheDownloadAddressAsQrCodeAndSharesIt() {
        val url = "http://127.0.0.1/app.apk"
        // Only the config is cached, with a download address; the QR code and the share text must
        // both carry it.
        CacheUtils.setLoginData(Gson().fromJson("""{"config":{"app_download_url":"$url"}}""", LoginVO::class.java))
        assertShares(url, url)
        // Logged in on the stand-in, whose app_download_url is empty: the app's name, and no link.
        logIn("secret1")
        assertShares(ImageResourceHelper.getAppName(RuntimeEnvironment.getApplication()), "快去应用商店搜索下载吧！")
    }

    /**
     * Decodes the shown QR bitmap and checks its text, then taps share and checks how the sent
     * text ends.
     */
    private fun assertShares(qrCode: String, textEnd: String) {
        val share = start(ShareAppActivity::class.java)
        waitUntil { share.viewBinding.qrCodeImage.drawable is BitmapDrawable }
        val bitmap: Bitmap = (share.viewBinding.qrCodeImage.drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row with a stride of the width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // QRCodeReader throws if it finds no code, which fails the test.
        assertEquals(qrCode, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)

        val chooser = opened(share, share.viewBinding.shareButton)
        // The started intent is a chooser; the share intent itself travels in its EXTRA_INTENT.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(textEnd))
    }

    @Test
    fun feedbackOfEitherTypeIsSentToTheStandIn() {
        logIn("secret1")
        // Type 2 selects the bug-feedback title.
        val feedback = start(FeekCommitActivity::class.java, Intent().putExtra("type", 2))
        assertEquals("问题反馈", feedback.viewBinding.mTitle.text.toString())
        // Submitting empty content only toasts and does not finish.
        feedback.viewBinding.tvCommit.performClick()
        assertEquals("请输入反馈内容", toast())
        feedback.viewBinding.etContent.setText("闪退了")
        feedback.viewBinding.tvCommit.performClick()
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", toast())
        // FEEDBACK holds what the server received; the last entry must carry the typed content.
        assertEquals("闪退了", StandInServer.FEEDBACK.last().getString("content"))
    }

    @Test
    fun reportChecksItsFieldsCountsAndSubmitsWhenLoggedIn() {
        val report = start(ReportActivity::class.java)
        val submit = report.findViewById<View>(R.id.tvCommitNet)!!
        // The fields are checked in order: contact first, then content.
        submit.performClick()
        assertEquals("请输入您的联系方式", toast())
        report.viewBinding.nameEditText.setText("qq 10001")
        submit.performClick()
        assertEquals("请输入举报内容", toast())
        report.viewBinding.remarkEditText.setText("x".repeat(250))
        // 250 characters typed but the counter reads 200/200, so input is capped at 200.
        assertEquals("200/200", report.viewBinding.countText.text.toString())
        // A valid report while logged out opens LoginActivity instead of submitting.
        assertEquals(LoginActivity::class.java.name, opened(report, submit).component!!.className)
        assertEquals("请登录", toast())

        logIn("secret1")
        // After logging in, the same filled form submits and the screen finishes.
        submit.performClick()
        waitUntil { report.isFinishing }
        assertEquals("举报成功", toast())
    }

    @Test
    fun aboutAndFormulaShowTheirPageAndGoBack() {
        val about = start(AboutMeActivity::class.java)
        assertEquals("关于我们", about.viewBinding.mTitle.text.toString())
        assertEquals(about.getString(R.string.app_name), about.viewBinding.tvAppName.text.toString())
        val formula = start(FormulaActivity::class.java)
        assertEquals("常用公式", formula.viewBinding.mTitle.text.toString())
        assertEquals(formula.getString(R.string.acc_formula_text), formula.viewBinding.tvContent.text.toString())
        for (screen in listOf(about, formula)) {
            // The finish button on each screen finishes it directly.
            screen.findViewById<View>(R.id.imgClickFinish)!!.performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
