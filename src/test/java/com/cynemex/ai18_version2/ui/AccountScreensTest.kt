/*
 * Runs the account screens in Robolectric against StandInServer by typing into their view bindings
 * and clicking their views. The screens covered are login, both registration flows, the combined
 * login-and-register screen, password reset with its help page, and the agreement pages. Local
 * field checks answer with toasts, read through ShadowToast. Server answers arrive off the main
 * thread and are awaited with waitUntil. Each test starts signed out, and every controller built
 * is destroyed afterwards.
 */
package com.cynemex.ai18_version2.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.HttpManager
import com.cynemex.ai18_version2.net.NetApplication
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.google.gson.Gson
import com.shunlinxiangrj.bfbxiez.R
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NetApplication::class)
class AccountScreensTest {

    /**
     * The server's base address, kept so the agreement page URL can be compared against it.
     */
    private lateinit var base: String
    /**
     * Controllers rather than activities are kept, so tearDown can destroy each one.
     */
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        base = StandInServer.start()
        System.setProperty(Servers.PROPERTY, base)
        CacheUtils.init(RuntimeEnvironment.getApplication())
        // Clears any login cached by an earlier test.
        CacheUtils.exitLogin()
    }

    @After
    fun tearDown() {
        started.forEach { it.destroy() }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    private fun text(activity: Activity, id: Int, value: String) = activity.findViewById<TextView>(id)!!.setText(value)

    /**
     * A name of up to 8 digits after "u". For example, a clock reading of 12345678901234 gives
     * u78901234, nine characters, which is inside the length the login check accepts.
     */
    private fun newName() = "u" + System.nanoTime() % 100_000_000

    private fun register(name: String, password: String) {
        val done = LinkedBlockingQueue<String>()
        HttpManager.regis(name, password) { n, _ -> done.add(n) }
        // Waits at most ten seconds. A timeout yields null, which fails the comparison.
        assertEquals(name, done.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun loginChecksItsFieldsThenLogsInOrShowsTheServersMessage() {
        val name = newName()
        register(name, "secret1")
        val login = start(LoginActivity::class.java)
        waitUntil { login.viewBinding.imgLogo.drawable != null }
        fun tryLogin(user: String, password: String): String? {
            // Toasts are reset first, so a null result means this attempt showed no toast at all.
            ShadowToast.reset()
            login.viewBinding.etUserName.setText(user)
            login.viewBinding.etPassword.setText(password)
            click(login, R.id.tvClickYes)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // The checks come in order: empty name, name length, password length, then password
        // characters. For example, "secret!1" has a valid length of 8 but contains a character
        // that is not alphanumeric.
        assertEquals("用户名不能为空", tryLogin("", "secret1"))
        assertEquals("请输入3-11位的用户名", tryLogin("ab", "secret1"))
        assertEquals("请输入6-16位的密码", tryLogin(name, "12345"))
        assertEquals("密码只能输入字母和数字", tryLogin(name, "secret!1"))
        // Valid fields with tvCheck not yet clicked show no toast; a PublicDialog appears instead.
        assertEquals(null, tryLogin(name, "secret1"))
        assertNotNull(login.supportFragmentManager.findFragmentByTag("PublicDialog") as PublicDialog?)

        // Once tvCheck has been clicked, submitting reaches the server. A wrong password toasts
        // the server's message and leaves the screen open, while the right one finishes the
        // screen.
        login.viewBinding.tvCheck.performClick()
        tryLogin(name, "wrong12")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        tryLogin(name, "secret1")
        waitUntil { login.isFinishing }
        assertEquals(name, CacheUtils.getUserPassword().userName)
    }

    @Test
    fun registerByNameOpensFromLoginAndTheNewAccountIsLoggedIn() {
        val login = start(LoginActivity::class.java)
        login.viewBinding.tvRegister.performClick()
        // The intent LoginActivity issued is reused, so RegisterActivity receives whatever it
        // carries.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val register = start(RegisterActivity::class.java, intent)
        val name = newName()
        register.viewBinding.name.setText(name)
        register.viewBinding.pass.setText("secret1")
        register.viewBinding.pass2.setText("secret2")
        // R.id.include is clicked as the submit view. Mismatched passwords toast at once, before
        // any request is made.
        click(register, R.id.include)
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast())
        register.viewBinding.pass2.setText("secret1")
        // switchCb is clicked before submitting. A successful registration finishes both
        // RegisterActivity and the LoginActivity that opened it, and caches the new name.
        register.viewBinding.switchCb.performClick()
        click(register, R.id.include)
        waitUntil { register.isFinishing && login.isFinishing }
        assertEquals(name, CacheUtils.getUserPassword().userName)
    }

    @Test
    fun registerBySmsSendsACodeCountsDownAndRegisters() {
        // With need_sms_verification_code true in the cached config, the register link opens
        // RegisterSMSActivity instead of RegisterActivity.
        CacheUtils.setLoginData(Gson().fromJson("""{"config":{"need_sms_verification_code":"true"}}""", LoginVO::class.java))
        val login = start(LoginActivity::class.java)
        login.viewBinding.tvRegister.performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterSMSActivity::class.java.name, intent.component!!.className)
        val register = start(RegisterSMSActivity::class.java, intent)
        // An 11-digit number: "13" followed by 100,000,000 plus a remainder below 900,000,000,
        // which is always nine digits. For example, a remainder of 5 gives 13100000005.
        val phone = "13" + (100_000_000 + System.nanoTime() % 900_000_000)
        register.viewBinding.name.setText(phone)
        // The SMS code is read from standard output in the form "SMS to <phone>: <code>". Output
        // is captured only while the code is requested and is restored in finally, even if the
        // wait fails.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            register.viewBinding.tvSmsCode.performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        } finally {
            System.setOut(out)
        }
        // During the countdown, tvSmsCode shows text ending in " S" and ignores clicks.
        assertTrue(register.viewBinding.tvSmsCode.text.endsWith(" S"))
        assertFalse(register.viewBinding.tvSmsCode.isClickable)
        val code = Regex("SMS to $phone: (\\d+)").find(printed.toString())!!.groupValues[1]
        register.viewBinding.etSmsCode.setText(code)
        register.viewBinding.pass.setText("secret1")
        register.viewBinding.pass2.setText("secret1")
        register.viewBinding.tvChecks.performClick()
        click(register, R.id.include)
        waitUntil { register.isFinishing && login.isFinishing }
        assertEquals(phone, CacheUtils.getUserPassword().userName)
    }

    @Test
    fun loginAndRegisRegistersInItsRegisterModeAndLogsInInItsLoginMode() {
        val screen = start(LoginAndRegisActivity::class.java)
        val b = screen.viewBinding
        // The combined screen opens in login mode with the second password row hidden. The
        // register tab shows that row and relabels tvSubmit.
        assertEquals(View.GONE, b.linPassword2.visibility)
        b.tvRegisterTab.performClick()
        assertEquals("注册", b.tvSubmit.text)
        assertEquals(View.VISIBLE, b.linPassword2.visibility)
        val name = newName()
        b.etUserName.setText(name)
        b.etPassword.setText("secret1")
        b.etPassword2.setText("secret1")
        // imgCheck must be clicked before submitting, in both modes.
        b.imgCheck.performClick()
        b.tvSubmit.performClick()
        waitUntil { screen.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        assertEquals(name, CacheUtils.getUserPassword().userName)

        CacheUtils.exitLogin()
        val login = start(LoginAndRegisActivity::class.java)
        // Switching to register mode and back shows that the login tab restores the submit label.
        login.viewBinding.tvRegisterTab.performClick()
        login.viewBinding.tvLoginTab.performClick()
        assertEquals("登录", login.viewBinding.tvSubmit.text)
        login.viewBinding.etUserName.setText(name)
        login.viewBinding.etPassword.setText("secret1")
        login.viewBinding.imgCheck.performClick()
        login.viewBinding.tvSubmit.performClick()
        waitUntil { login.isFinishing }
        assertEquals(name, CacheUtils.getUserPassword().userName)
    }

    @Test
    fun resetPasswordChecksItsFieldsAnswersTheServersErrorAndOpensHelp() {
        val reset = start(ResetPassWordActivity::class.java)
        val b = reset.viewBinding
        // With every field empty, the first complaint concerns nameEditText.
        click(reset, R.id.include)
        assertEquals("请输入商户单号", ShadowToast.getTextOfLatestToast())
        b.nameEditText.setText("SO-unknown")
        b.passEditText.setText("secret1")
        b.pass2EditText.setText("secret9")
        click(reset, R.id.include)
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        b.pass2EditText.setText("secret1")
        click(reset, R.id.include)
        // An unknown order number passes the local checks and is refused by the server with a
        // toast, and the screen stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "未找到该订单的支付记录" }
        assertFalse(reset.isFinishing)

        // clickRightImage starts PasswordHelpActivity, which is built here from the intent the
        // reset screen issued.
        b.clickRightImage.performClick()
        val help = start(PasswordHelpActivity::class.java, shadowOf(reset).nextStartedActivity)
        assertEquals(View.VISIBLE, help.viewBinding.linWx.visibility)
        // The help page shows linWx first, and tvZfb swaps it for linZFB.
        help.viewBinding.tvZfb.performClick()
        assertEquals(View.GONE, help.viewBinding.linWx.visibility)
        assertEquals(View.VISIBLE, help.viewBinding.linZFB.visibility)
    }

    @Test
    fun agreementPagesLoadTheAssetOrTheSettingsAddressWithTheirTitles() {
        // Returns the page's title together with the URL last loaded into its WebView, read
        // through the WebView shadow.
        fun open(type: Int): Pair<String, String> {
            val intent = Intent(RuntimeEnvironment.getApplication(), HttpPrivacy3Activity::class.java).putExtra("type", type)
            val page = start(HttpPrivacy3Activity::class.java, intent)
            return page.findViewById<TextView>(R.id.mTitle)!!.text.toString() to
                shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
        }
        assertEquals("用户协议" to "file:///android_asset/user_agreement.html", open(1))
        // The shadow only records the URL without loading it, so the asset is opened directly to
        // show that it exists.
        RuntimeEnvironment.getApplication().assets.open("user_agreement.html").close()
        val (title2, url2) = open(2)
        assertEquals("隐私政策", title2)
        // Type 2 loads aitool.html from the configured server with an n query parameter. The page
        // is then fetched without the query to check it contains the same text as the title.
        assertTrue(url2.startsWith("$base/aitool.html?n="))
        assertTrue(URL(url2.substringBefore("?")).readText().contains("隐私政策"))
        // A type that is neither 1 nor 2, here 123123, gets the third title and a page containing
        // it.
        val (title3, url3) = open(123123)
        assertEquals("会员服务协议", title3)
        assertTrue(URL(url3.substringBefore("?")).readText().contains("会员服务协议"))
    }
}
