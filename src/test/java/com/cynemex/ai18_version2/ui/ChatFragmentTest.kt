/*
 * Robolectric tests that drive ChatFragment, the first page of a started MainActivity, against the
 * server whose address StandInServer.start() returns. Before each test, setUp puts that address in
 * the Servers.PROPERTY system property and deletes every stored "common" row, so counts start from
 * zero. Each test acts as a user would: it types, taps and confirms dialogs. It then waits with
 * waitUntil for answers, Room writes and layout, and asserts on chat.rows, the DAO, toasts, child
 * dialogs and the next started activity. Controllers gathered while a test runs are destroyed in
 * tearDown.
 */
package com.cynemex.ai18_version2.ui

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.dialog.DialogTipAi2
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.vo.LoginVO
import com.cynemex.ai18_version2.ui.MainScreens.awaitAnswer
import com.cynemex.ai18_version2.ui.MainScreens.firstChip
import com.cynemex.ai18_version2.ui.MainScreens.rows
import com.cynemex.ai18_version2.ui.MainScreens.startMain
import com.google.gson.Gson
import com.shunlinxiangrj.bfbxiez.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    /**
     * Handed to startMain; tearDown destroys whatever controllers it holds once the test ends.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so the DAO is looked up again from the database singleton on each use.
     */
    private val dao get() = DatabaseSingle.getInstance().db.chatInfoDao()
    private lateinit var main: MainActivity
    private lateinit var chat: ChatFragment

    @Before
    fun setUp() {
        // This must be set before any activity starts, so the fragment's requests reach the local
        // server.
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        // This clears rows from earlier tests, which would otherwise break exact counts such as
        // rows.size == 1 or getModelTypeCount == 0.
        runBlocking { dao.delete("common") }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    private fun openChat() {
        main = startMain(controllers)
        // The chat page is found by its fragment tag, and the wait for exactly one row lets the
        // initial row appear before the test acts.
        chat = main.supportFragmentManager.findFragmentByTag("f0") as ChatFragment
        waitUntil { chat.rows.size == 1 }
    }

    private fun row(position: Int): View {
        // Holders are bound only after the looper lays the list out, so this waits first; the !!
        // on the next line then cannot fail.
        waitUntil { chat.viewBinding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return chat.viewBinding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun seed(count: Int) = runBlocking {
        // Role alternates with i % 2. For example, seed(2) stores "h1" with role 1 and "h2" with
        // role 0, the same question-then-answer order that a real send stores.
        for (i in 1..count) dao.insert(ChatInfo("common", i % 2, i.toLong(), "", "h$i", false, 0, ""))
    }

    /** Taps a view once the click filter's interval has passed. */
    private fun tap(view: View) {
        // Advancing the main looper clock by one second also runs any pending main-thread work
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun ask(text: String) {
        chat.viewBinding.editText.setText(text)
        tap(chat.viewBinding.ivSend)
    }

    @Test
    fun sendPassesTheChecksAndCensorThenStreamsTheAnswerAndStoresBothRows() {
        signInMember()
        openChat()
        ask("什么是光合作用？")
        awaitAnswer(chat, "什么是光合作用？")
        val stored = runBlocking { dao.getInfoInModelTypeAll("common") }
        // The database holds the question (role 1) before the answer (role 0). On screen, the
        // initial role-0 row comes first.
        assertEquals(listOf(1, 0), stored.map { it.role })
        assertEquals("什么是光合作用？", stored[0].content)
        assertEquals(listOf(0, 1, 0), chat.rows.map { it.role })
    }

    /** Asks and waits for the answer; returns how many messages the stand-in model says it got. */
    private fun messagesFor(question: String): Int {
        ask(question)
        awaitAnswer(chat, question)
        // The count is parsed from the answer in the last row; the !! fails the test if the answer
        // has no such phrase.
        return Regex("共收到(\\d+)条消息").find(chat.rows.last().content)!!.groupValues[1].toInt()
    }

    private fun menu(item: Int) {
        chat.viewBinding.imgClickRight.performClick()
        chat.popupWindow!!.contentView.findViewById<View>(item).performClick()
        // Both popup items ask for confirmation in a child dialog tagged "pubdia9" before they
        // act.
        confirmChild("pubdia9")
    }

    @Test
    fun contextHoldsAcrossHistoryPagesTooLongRetriesClearsAndDeletes() {
        seed(2)
        signInMember(rounds = 2)
        openChat()
        // No earlier turn exists yet, so only the question is sent.
        assertEquals(1, messagesFor("问题零"))
        menu(R.id.linEdit)
        row(0).findViewById<View>(R.id.historyLayoutClick2).performClick()
        // The five rows are the initial row, the two seeded rows, and the question and answer of
        // the first ask.
        waitUntil { chat.rows.size == 5 }

        val long = "长".repeat(970)
        // The context was cleared before the history page loaded, so the loaded rows are not sent
        // either.
        assertEquals(1, messagesFor(long))
        // Question, answer and this one are too long together; the retry sends this one alone.
        assertEquals(1, messagesFor("第二问"))
        menu(R.id.linEdit)
        assertEquals(1, messagesFor("第三问"))
        // The three messages are the previous question, its answer and this question.
        assertEquals(3, messagesFor("第四问"))
        // Past two rounds only the question goes.
        assertEquals(1, messagesFor("第五问"))
        menu(R.id.linEdit2)
        // Deleting the conversation also leaves the next question without context.
        assertEquals(1, messagesFor("第六问"))
    }

    @Test
    fun sendIsRefusedWhenSignedOutUnpaidEmptyOrCensored() {
        CacheUtils.exitLogin()
        openChat()
        ask("你好")
        waitUntil { main.supportFragmentManager.findFragmentByTag("PublicDialog") is PublicDialog }

        CacheUtils.setUserPassword("tester", "secret1")
        // The login config requires payment and allows zero free trials, so the next send must go
        // to PayActivity.
        CacheUtils.setLoginData(Gson().fromJson("""{"config":{"need_pay":"true","free_trials":"0"}}""", LoginVO::class.java))
        ask("你好")
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // With a member signed in again, the remaining refusals come only from the input itself.
        signInMember()
        ask("")
        waitUntil { ShadowToast.getTextOfLatestToast() == "请输入文字" }

        ask("哪里可以赌博")
        waitUntil { chat.childFragmentManager.findFragmentByTag("DialogTipAiFirst222") is DialogTipAi2 }
        // The refused question is neither shown nor stored: only the initial row remains and the
        // count is zero.
        assertEquals(1, chat.rows.size)
        assertEquals(0, runBlocking { dao.getModelTypeCount("common") })
    }

    @Test
    fun suggestionChipSendsItsTextAndMoreOpensTheHotQuestions() {
        signInMember()
        openChat()
        // The hot list fills asynchronously. Checking isNotEmpty first keeps the index 0 read from
        // failing before it loads.
        waitUntil { MyApplication.getInstance().hotList.isNotEmpty() && firstChip(chat) == MyApplication.getInstance().hotList[0] }
        val topic = MyApplication.getInstance().hotList[0]
        // tap, not performClick, so the click filter lets the chip through.
        tap(row(0).findViewById(R.id.tvClick1))
        awaitAnswer(chat, topic)
        // rows[1] is the sent question, right after the initial row.
        assertEquals(topic, chat.rows[1].content)

        row(0).findViewById<View>(R.id.clickMore).performClick()
        assertEquals(NewsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun historyPromptAndPullPageEarlierRowsBackFromTheDatabase() {
        seed(15)
        openChat()
        val prompt = row(0).findViewById<View>(R.id.historyLayoutClick2)
        assertEquals(View.VISIBLE, prompt.visibility)
        prompt.performClick()
        // The first page is the ten newest rows, h6 to h15, placed in ascending order before the
        // initial row.
        waitUntil { chat.rows.size == 11 }
        assertEquals((6..15).map { "h$it" }, chat.rows.take(10).map { it.content })

        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private field and calls onRefresh as a pull would.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(chat.viewBinding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { chat.rows.size == 16 }
        assertEquals((1..15).map { "h$it" }, chat.rows.take(15).map { it.content })
        // Once all 15 rows are loaded, pulling is disabled.
        assertFalse(chat.viewBinding.swipeRefresh.isEnabled)
    }

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        seed(2)
        openChat()
        row(0).findViewById<View>(R.id.historyLayoutClick2).performClick()
        waitUntil { chat.rows.size == 3 }
        // Row 1 is "h2", which seed gave role 0, so the copy button belongs to an answer row.
        row(1).findViewById<View>(R.id.imgCopyVisibleAi).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("h2", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun menuClearsTheContextAndDeletesTheConversation() {
        seed(2)
        openChat()
        row(0).findViewById<View>(R.id.historyLayoutClick2).performClick()
        waitUntil { chat.rows.size == 3 }

        chat.viewBinding.imgClickRight.performClick()
        chat.popupWindow!!.contentView.findViewById<View>(R.id.linEdit).performClick()
        confirmChild("pubdia9")
        assertEquals("清除上下文成功", ShadowToast.getTextOfLatestToast())

        chat.viewBinding.imgClickRight.performClick()
        chat.popupWindow!!.contentView.findViewById<View>(R.id.linEdit2).performClick()
        confirmChild("pubdia9")
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Deletion runs off the main thread, so the test waits for the database count before
        // checking that only the initial row is left.
        waitUntil { runBlocking { dao.getModelTypeCount("common") } == 0 }
        assertEquals(1, chat.rows.size)
    }

    private fun confirmChild(tag: String) {
        // The dialog's view exists only after a looper pass. The test waits for it, taps
        // tvClickYes, and then idles so the confirmed action's main-thread work finishes.
        waitUntil { (chat.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        (chat.childFragmentManager.findFragmentByTag(tag) as DialogFragment)
            .requireView().findViewById<View>(R.id.tvClickYes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
