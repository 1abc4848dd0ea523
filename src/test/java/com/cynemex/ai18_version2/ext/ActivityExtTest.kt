/*
 * Exercises the ensureLogin, getAiUseCount and ensureUsePay activity extensions against
 * StandInServer, with the signed-in state written directly into CacheUtils. ensureLogin either
 * runs its block or shows a PublicDialog whose confirm starts LoginActivity. The AI gate either
 * runs its block or starts PayActivity. Started activities are read back through the Robolectric
 * activity shadow.
 */
package com.cynemex.ai18_version2.ext

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.NetApplication
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.cynemex.ai18_version2.ui.LoginActivity
import com.cynemex.ai18_version2.ui.PayActivity
import com.google.gson.Gson
import com.shunlinxiangrj.bfbxiez.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NetApplication::class)
class ActivityExtTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The server address goes into the system property before the activity is built.
        // CacheUtils is initialised before signIn writes to it.
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        CacheUtils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Signs in "tester" with this login data, as the cache holds it after a login. */
    private fun signIn(loginData: String) {
        CacheUtils.setUserPassword("tester", "secret1")
        // Gson parses the JSON into LoginVO. The "{}" used below yields login data with no config,
        // which is enough for ensureLogin to run its block.
        CacheUtils.setLoginData(Gson().fromJson(loginData, LoginVO::class.java))
    }

    /** Runs getAiUseCount then ensureUsePay, as the screens chain them; true if the block ran. */
    private fun useAi(): Boolean {
        var ran = false
        activity.getAiUseCount { activity.ensureUsePay { ran = true } }
        // The use count arrives from another thread, so the loop alternates idling the main looper
        // with 50 ms sleeps, for at most 100 rounds (about five seconds).
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // peekNextStartedActivity leaves the intent queued, so the callers can still read it
            // with nextStartedActivity afterwards.
            if (ran || shadowOf(activity).peekNextStartedActivity() != null) return ran
            Thread.sleep(50)
        }
        return ran
    }

    @Test
    fun ensureLoginPromptsWhenSignedOutAndRunsWhenSignedIn() {
        CacheUtils.exitLogin()
        var ran = false
        activity.ensureLogin(activity) { ran = true }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PublicDialog") as PublicDialog
        dialog.requireView().findViewById<View>(R.id.tvClickYes)!!.performClick()
        // Confirming the prompt opens LoginActivity and does not run the block.
        assertFalse(ran)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        signIn("{}")
        activity.ensureLogin(activity) { ran = true }
        // Once signed in, the block runs synchronously, with no looper idle between.
        assertTrue(ran)
    }

    @Test
    fun useAiOpensPayScreenForNonMemberWithoutFreeUse() {
        // need_pay true with free_trials 0 and no userFeatures leaves no free use. The gate
        // therefore starts PayActivity, and the block never runs.
        signIn("""{"config":{"need_pay":"true","free_trials":"0"}}""")
        assertFalse(useAi())
        assertEquals(PayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun useAiRunsForMember() {
        // Paid by the test alone: the cached login data grants the AI tool.
        signIn("""{"config":{"need_pay":"true","free_trials":"0"},"userFeatures":[{"feature":"AI_TOOL"}]}""")
        assertTrue(useAi())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
