/*
 * Tests SearchDetailsActivity, which answers a search term passed as the "type" extra and stores
 * question and answer rows under a key starting with "commonSearch". store inserts such pairs
 * directly, so a test can check that a stored answer is reused rather than asked again. Each test
 * tags its queries and keys with System.nanoTime(), so rows from other tests cannot match them.
 * The top-level helpers are shared with the other screen tests. signInMember caches a member
 * login, waitUntil polls while idling the main looper, and confirm taps a dialog's confirm button.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.google.gson.Gson
import com.shunlinxiangrj.bfbxiez.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Signs in a member (paid by the test alone) with the censor on, as the cache holds it after a login;
 * chats send up to this many rounds as context.
 */
fun signInMember(rounds: Int = 0) {
    // Only the cache is written; nothing is sent to the server.
    CacheUtils.setUserPassword("tester", "secret1")
    // rounds goes into aitool_continuous_chat_count; the default 0 means no earlier rounds are
    // sent.
    CacheUtils.setLoginData(Gson().fromJson("""{"config":{"need_pay":"true","free_trials":"0","aitool_continuous_chat_count":"$rounds",
        "aitool_enable_textcensor":"true"},"userFeatures":[{"feature":"AI_TOOL"}]}""", LoginVO::class.java))
}

/** Idles the main looper until the condition holds, while background work goes on. */
fun waitUntil(condition: () -> Boolean) {
    // At most 500 rounds, each idling the main looper and then sleeping 20 ms so background
    // threads progress, which is about 10 seconds of sleep in all.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition never held")
}

/** Taps the confirm button of the dialog shown under this tag. */
fun confirm(activity: androidx.fragment.app.FragmentActivity, tag: String) {
    // Does not idle after the click; callers idle themselves when the effect is posted.
    waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
    (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment)
        .requireView().findViewById<View>(R.id.tvClickYes)!!.performClick()
}

@RunWith(RobolectricTestRunner::class)
class SearchDetailsTest {

    /**
     * A getter, so it reads the DatabaseSingle instance current in each test.
     */
    private val dao get() = DatabaseSingle.getInstance().db.chatInfoDao()

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        // Every test runs as a member with the censor enabled and no context rounds.
        signInMember()
    }

    private fun open(query: String): SearchDetailsActivity {
        val intent = Intent().putExtra("type", query)
        return Robolectric.buildActivity(SearchDetailsActivity::class.java, intent).setup().get()
    }

    /** Stores a past search with its answer under its own commonSearch key, as a search does. */
    private fun store(key: String, query: String, answer: String, time: Long) = runBlocking {
        dao.insert(ChatInfo(key, 1, time, "", query, false, 1, ""))
        dao.insert(ChatInfo(key, 0, time + 1, "", query, false, 2, answer))
    }

    @Test
    fun storedAnswerIsShownNewQueryIsStreamedAndStoredCensoredQueryIsRefused() {
        val tag = System.nanoTime()
        store("commonSearch$tag", "存过的问题$tag", "存过的答案", 1000)
        val cached = open("存过的问题$tag")
        waitUntil { cached.viewBinding.tvContext.text.toString() == "存过的答案" }
        // The screen found the stored search by its text and took its key instead of making a new
        // one.
        assertEquals("commonSearch$tag", cached.modelTypeCache)
        // Still only the two stored rows, so nothing new was saved for the cached answer.
        assertEquals(2, runBlocking { dao.getInfoInModelTypeAll3("存过的问题$tag") }.size)

        val fresh = open("什么是量子纠缠$tag")
        // A new query gets a fresh key; waiting for two rows means the streamed answer has been
        // stored.
        waitUntil { runBlocking { dao.getInfoInModelTypeAll(fresh.modelTypeCache) }.size == 2 }
        val (question, answer) = runBlocking { dao.getInfoInModelTypeAll(fresh.modelTypeCache) }
        assertTrue(fresh.modelTypeCache.startsWith("commonSearch"))
        // The flags the screen stores match those store() writes.
        assertEquals(listOf(1, 2), listOf(question.flagIsCreate, answer.flagIsCreate))
        assertTrue(answer.content2.contains("什么是量子纠缠$tag"))
        assertEquals(answer.content2, fresh.viewBinding.tvContext.text.toString())
        // isResponse is false once the answer has finished streaming.
        assertFalse(fresh.isResponse)

        // Refused by the censor: the warning shows and nothing is stored.
        val refused = open("哪里可以" + StandInServer.CENSORED_WORDS[0] + tag)
        confirm(refused, "DialogTipAiFirst222")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(refused.isResponseEnable)
        assertTrue(runBlocking { dao.getInfoInModelTypeAll3("哪里可以" + StandInServer.CENSORED_WORDS[0] + tag) }.isEmpty())
        // The screen is as before the refused query: a new one is answered, and Back leaves.
        refused.viewBinding.name.setText("什么是光合作用$tag")
        refused.viewBinding.imgClickSearch.performClick()
        waitUntil { refused.viewBinding.tvContext.text.contains("什么是光合作用$tag") && !refused.isResponse }
        refused.onBackPressed()
        assertTrue(refused.isFinishing)
    }

    @Test
    fun openedWithoutATermShowsTheEmptyStartScreen() {
        // An empty Intent carries no "type" extra, so no search starts.
        val activity = Robolectric.buildActivity(SearchDetailsActivity::class.java, Intent()).setup().get()
        assertEquals("", activity.viewBinding.name.text.toString())
        assertFalse(activity.isResponse)
    }

    @Test
    fun historyGridSearchesAgainAndClears() {
        val tag = System.nanoTime()
        store("commonSearch${tag}a", "旧问题一$tag", "答案一", 1000)
        store("commonSearch${tag}b", "旧问题二$tag", "答案二", 2000)
        val activity = open("")
        // At least two, since further stored searches may also be listed.
        waitUntil { (activity.viewBinding.relHistory.adapter?.itemCount ?: 0) >= 2 }
        val grid = activity.viewBinding.relHistory
        // The grid is measured and laid out by hand at 640 pixels wide so position 0 gets a view
        // holder to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 640, grid.measuredHeight)
        // Newest first: tapping it searches it again and finds its stored answer.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootSearchHistory)!!.performClick()
        waitUntil { activity.viewBinding.tvContext.text.toString() == "答案二" }
        assertEquals("旧问题二$tag", activity.viewBinding.name.text.toString())

        activity.viewBinding.deleteimgs.performClick()
        // Deleting asks first through PublicDialog8.
        confirm(activity, "PublicDialog8")
        waitUntil { activity.viewBinding.notDateLin.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.viewBinding.relHistory.visibility)
        // After confirming, no rows are left under "commonSearch".
        assertTrue(runBlocking { dao.getInfoInModelTypeAll2("commonSearch") }.isEmpty())
    }

    @Test
    fun continueInChatOpensChatOnTheSearchKey() {
        val tag = System.nanoTime()
        store("commonSearch$tag", "继续问$tag", "继续答", 1000)
        val activity = open("继续问$tag")
        waitUntil { activity.viewBinding.tvContext.text.toString() == "继续答" }
        activity.viewBinding.linClickChat.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatAiActivity::class.java.name, started.component!!.className)
        // The chat screen receives a ModelInfo whose modelType is this search's key.
        assertEquals("commonSearch$tag", started.getParcelableExtra<ModelInfo>("EXTRA_DATA")!!.modelType)
    }

    @Test
    fun scrollingShowsTopBarAndScrollToTopAndBackWhileAnsweringAsks() {
        val tag = System.nanoTime()
        // 200 lines make the text much taller than the 470-pixel viewport below.
        store("commonSearch$tag", "长答案$tag", "很长的回答\n".repeat(200), 1000)
        val activity = open("长答案$tag")
        waitUntil { activity.viewBinding.tvContext.text.isNotEmpty() }
        val scroll = activity.viewBinding.scrollView
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 320, 470)
        // Scrolling to the child's height is clamped to the bottom; the scroll shows relTop and
        // the scroll-to-top button and hides relTop222.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        assertEquals(View.VISIBLE, activity.viewBinding.relTop.visibility)
        assertEquals(View.INVISIBLE, activity.viewBinding.relTop222.visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.tvClickZd.visibility)
        // Scroll-to-top restores the bar state shown at the top.
        activity.viewBinding.tvClickZd.performClick()
        assertEquals(View.GONE, activity.viewBinding.relTop.visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.relTop222.visibility)

        val answering = open("正在回答$tag")
        waitUntil { answering.isResponse }
        // While an answer is still streaming, Back shows PublicDialog6 instead of finishing, and
        // its confirm finishes the screen.
        answering.onBackPressed()
        assertFalse(answering.isFinishing)
        confirm(answering, "PublicDialog6")
        assertTrue(answering.isFinishing)
    }
}
