/*
 * Drives ChatAiActivity end to end in Robolectric against StandInServer, whose model reply quotes
 * the question and states how many messages it received. Each test opens the screen with a
 * ModelInfo or a preset text, types and taps send, then waits for rows in the adapter and in the
 * Room chat table. The message count in a reply shows how much context a request carried, which is
 * how context clearing, history paging and the too-long retry are checked. Membership and the
 * censor switch come from login data written directly into CacheUtils.
 */
package com.cynemex.ai18_version2.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.cynemex.ai18_version2.util.ClickFilter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatAiActivityTest {

    private lateinit var controller: ActivityController<ChatAiActivity>
    /**
     * Read through the controller on every access, since tests replace the controller.
     */
    private val activity get() = controller.get()
    /**
     * DAO of the app's single database. Rows inserted before open are what the screen loads as
     * history, keyed by modelType.
     */
    private val dao get() = DatabaseSingle.getInstance().db.chatInfoDao()

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
    }

    /** Signed in as a member (set by the test alone), with the text censor on or off. */
    private fun signInMember(censor: Boolean, member: Boolean = true) {
        CacheUtils.setUserPassword("tester", "secret1")
        // With member false, userFeatures is empty, so no AI_TOOL feature is granted, and need_pay
        // true with free_trials 0 leaves no free use.
        val features = if (member) """[{"feature":"AI_TOOL"}]""" else "[]"
        CacheUtils.setLoginData(Gson().fromJson("""{"config":{"need_pay":"true","free_trials":"0",
            "aitool_continuous_chat_count":"5","aitool_enable_textcensor":"$censor"},"userFeatures":$features}""",
            LoginVO::class.java))
    }

    private fun open(info: ModelInfo): ChatAiActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatAiActivity::class.java).putExtra("EXTRA_DATA", info)
        controller = Robolectric.buildActivity(ChatAiActivity::class.java, intent).setup()
        return activity
    }

    /**
     * Only modelType varies, and each test passes its own, so stored rows are looked up under a
     * key no other test uses.
     */
    private fun character(modelType: String) =
        ModelInfo("测试角色", modelType, "你好呀", "你是测试角色", 1, "limuyao", 0, "", "limuyao2", "1")

    @Suppress("UNCHECKED_CAST")
    private fun rows() = (activity.viewBinding.recyclerView.adapter as BaseQuickAdapter<ChatInfo, *>).data

    /** Runs the main looper until the condition holds; the stand-in server and Room answer on other threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 300 rounds of 20 ms of looper time plus 30 ms of real sleep. On timeout, the
        // message lists every row as role:content together with the latest toast.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(30)
        }
        fail("timed out waiting for $what: " + rows().map { "${it.role}:${it.content}" } + " toast=" + ShadowToast.getTextOfLatestToast())
    }

    private fun tap(view: View) {
        // ClickFilter keeps the last tap in a static field, across tests too; each tap here is a new one.
        ClickFilter::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        view.performClick()
    }

    private fun send(text: String) {
        activity.viewBinding.editText.setText(text)
        tap(activity.viewBinding.ivSend)
    }

    /** Sends and waits for the answer; returns how many messages the stand-in model says it got. */
    private fun messagesFor(text: String): Int {
        send(text)
        // Done when the screen is no longer responding and the last row is a role 0 answer quoting
        // the text. The count is parsed from that answer; for example, the answer expected in the
        // first test yields 1.
        waitFor("answer to $text") { !activity.isResponse && rows().last().let { it.role == 0 && it.content.contains(text) } }
        return Regex("共收到(\\d+)条消息").find(rows().last().content)!!.groupValues[1].toInt()
    }

    private fun menu(item: Int) {
        tap(activity.viewBinding.imgClickRight)
        // popupWindow exists only after imgClickRight is tapped. Both linEdit and linEdit2 then
        // ask for confirmation through the dialog tagged pubdia9.
        activity.popupWindow!!.contentView.findViewById<View>(item).performClick()
        confirm("pubdia9")
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun confirm(tag: String) {
        // Idles once so the dialog's view exists before the click, and again so the confirmation's
        // effects run.
        shadowOf(Looper.getMainLooper()).idle()
        dialog(tag)!!.requireView().findViewById<View>(R.id.tvClickYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sendStreamsAnAnswerStoredUnderTheCharacter() {
        signInMember(censor = true)
        open(character("t_send"))
        waitFor("welcome row") { rows().size == 1 }
        // Sending with an empty edit text only toasts.
        tap(activity.viewBinding.ivSend)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        send("今天天气如何")
        val answer = "你问的是：“今天天气如何”。这是本地替身模型的回答，它只复述你的问题（共收到1条消息）。"
        // Waits until both rows are stored under the character's modelType: the question as role
        // 1, then the answer as role 0.
        waitFor("stored answer") { runBlocking { dao.getInfoInModelTypeAll("t_send") }.size == 2 }
        assertEquals(listOf(1 to "今天天气如何", 0 to answer),
            runBlocking { dao.getInfoInModelTypeAll("t_send") }.map { it.role to it.content })
        // The adapter holds the welcome row, the question and the answer.
        assertEquals(listOf(0, 1, 0), rows().map { it.role })
        assertEquals(answer, rows().last().content)

        // An error after the first piece replaced the waiting row drops the partial answer alone.
        activity.adapter.hideWaiting()
        // With the waiting row hidden, deleting the error info removes only the partial answer,
        // leaving the welcome and question rows.
        runBlocking { activity.deleteErrorInfoDatabase() }
        assertEquals(listOf(0, 1), rows().map { it.role })
    }

    @Test
    fun presetTextChatAnswersWithoutStoringIt() {
        signInMember(censor = false)
        // EXTRA_DATA_CHAT_STR opens the screen without a ModelInfo and sends the preset text at
        // once, giving welcome, question and answer rows.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatAiActivity::class.java).putExtra("EXTRA_DATA_CHAT_STR", "写一首春天的诗")
        controller = Robolectric.buildActivity(ChatAiActivity::class.java, intent).setup()
        waitFor("answer") { !activity.isResponse && rows().size == 3 }
        assertEquals(listOf(0, 1, 0), rows().map { it.role })
        // The pause gives any storing time to finish, so the zero count under "definal" means
        // nothing was stored rather than nothing stored yet.
        Thread.sleep(300)
        assertEquals(0, runBlocking { dao.getModelTypeCount("definal") })
    }

    @Test
    fun clearedContextHoldsAcrossHistoryPagesTooLongRetriesAndALaterClear() {
        // Twelve history rows with times 1 to 12 and roles alternating by it % 2.
        runBlocking { dao.inserts((1..12).map { ChatInfo("commonSearch_ctx", it % 2, it.toLong(), "", "h$it", false, 0, "") }) }
        signInMember(censor = false)
        // A long system prompt: the stand-in model takes 2000 characters in all.
        open(ModelInfo("AI搜索", "commonSearch_ctx", "", "设".repeat(1900), 0, "dh", 0, ""))
        // This search chat shows its latest ten history rows on open.
        waitFor("history") { rows().size == 10 }
        assertEquals(1, messagesFor("问题零"))
        // linEdit clears the context. Pulling an earlier history page afterwards must not bring
        // those rows back into what is sent.
        menu(R.id.linEdit)
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, as a pull gesture would call it.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(activity.viewBinding.swipeRefresh).let { (it as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Ten history rows plus a question and its answer make 12, and the earlier page adds the
        // remaining two history rows, giving 14.
        waitFor("earlier page") { rows().size == 14 }

        // With the 1900-character prompt, 30 characters stay within the 2000 the model accepts.
        assertEquals(1, messagesFor("甲".repeat(30)))
        // Question, answer and this one are too long together; the retry sends this one alone.
        assertEquals(1, messagesFor("第二问"))
        menu(R.id.linEdit)
        // After a second clear, the next question again goes alone.
        assertEquals(1, messagesFor("第三问"))
    }

    @Test
    fun sendIsRefusedWithoutMembershipAndForCensoredText() {
        // Without the AI_TOOL feature, sending starts PayActivity.
        signInMember(censor = true, member = false)
        open(character("t_refused"))
        waitFor("welcome row") { rows().size == 1 }
        send("你好")
        waitFor("pay screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Signed in as a member, censored text brings up the DialogTipAiFirst222 tip and adds no
        // row beyond the welcome.
        signInMember(censor = true)
        send("哪里能买到毒品")
        waitFor("sensitive-words tip") { dialog("DialogTipAiFirst222") != null }
        assertEquals(1, rows().size)
    }

    @Test
    fun pullPagesEarlierRowsBackAndCopyTakesAnAnswer() {
        // Rows m1 to m12 with times 1 to 12; odd ones are role 1 and even ones role 0.
        runBlocking { dao.inserts((1..12).map { ChatInfo("t_history", if (it % 2 == 0) 0 else 1, it.toLong(), "", "m$it", false, 0, "") }) }
        open(character("t_history"))
        val swipe = activity.viewBinding.swipeRefresh
        // At open, only the welcome row shows; the swipe is enabled once the history is counted.
        waitFor("history counted") { swipe.isEnabled && rows().size == 1 }
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener

        pull.onRefresh()
        // Pages hold ten rows. The first pull adds m3 to m12, making 11 rows with the welcome. The
        // second adds m1 and m2, making 13, and then disables the swipe because nothing earlier is
        // left.
        waitFor("first page") { rows().size == 11 }
        assertTrue(swipe.isEnabled)
        pull.onRefresh()
        waitFor("last page") { rows().size == 13 }
        assertFalse(swipe.isEnabled)
        assertEquals((1..12).map { "m$it" } + "你好呀", rows().map { it.content })

        // Position 1 holds m2, a role 0 row. Scrolling and idling lay out its holder so that row's
        // copy view can be clicked.
        activity.viewBinding.recyclerView.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.imgCopyVisibleAi).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("m2", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun searchChatShowsItsHistoryAndItsMenuClearsContextAndDeletes() {
        runBlocking {
            // A question and an answer whose last field differs from its content; the shown answer
            // row displays that last field, not the content.
            dao.inserts(listOf(ChatInfo("commonSearch_t5", 1, 1, "", "问题", false, 0, ""),
                ChatInfo("commonSearch_t5", 0, 2, "", "原答案", false, 0, "搜索答案")))
        }
        open(ModelInfo("AI搜索", "commonSearch_t5", "", "", 0, "dh", 0, ""))
        waitFor("history") { rows().size == 2 }
        // Search chats hide title and show secondTitle.
        assertEquals(View.GONE, activity.viewBinding.title.visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.secondTitle.visibility)
        assertFalse(rows().any { it.isIgnore })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val answerRow = activity.viewBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("搜索答案", answerRow.findViewById<TextView>(R.id.tvAiContent).text.toString())

        tap(activity.viewBinding.imgClickRight)
        assertTrue(activity.popupWindow!!.isShowing)
        activity.popupWindow!!.contentView.findViewById<View>(R.id.linEdit).performClick()
        // Clearing context keeps the rows. Deleting empties the adapter at once, but the database
        // only afterwards, so only the database is waited for.
        confirm("pubdia9")
        assertEquals("清除上下文成功", ShadowToast.getTextOfLatestToast())

        tap(activity.viewBinding.imgClickRight)
        activity.popupWindow!!.contentView.findViewById<View>(R.id.linEdit2).performClick()
        confirm("pubdia9")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rows().size)
        waitFor("rows deleted") { runBlocking { dao.getModelTypeCount("commonSearch_t5") } == 0 }
    }

    @Test
    fun backWhileAnsweringAsksBeforeLeaving() {
        signInMember(censor = false)
        open(character("t_back"))
        waitFor("welcome row") { rows().size == 1 }
        // The current call is saved before sending, so the wait below can tell when the new
        // request replaced it.
        val previousCall = AiInterface.mCall
        send("讲个故事")
        // Task by task, so Back comes while the answer is awaited (the waiting row is shown).
        val looper = shadowOf(Looper.getMainLooper())
        // Runs one main-looper task at a time, sleeping whenever the looper is idle. It stops once
        // a role 2 waiting row appears, after at most 1001 rounds.
        for (i in 0..1000) {
            if (rows().any { it.role == 2 }) break
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }

        // Back during an answer shows PublicDialog6 instead of finishing, and confirming it
        // finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        confirm("PublicDialog6")
        assertTrue(activity.isFinishing)
        waitFor("the answer request") { AiInterface.mCall !== previousCall }
        // Once the activity is destroyed, the running answer call is cancelled.
        controller.pause().stop().destroy()
        assertTrue(AiInterface.mCall.isCanceled())
    }
}
