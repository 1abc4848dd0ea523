/*
 * Drives MainActivity under Robolectric against the local server that StandInServer.start()
 * returns, whose address goes into the Servers.PROPERTY system property before each test.
 * MainScreens holds helpers that NewsActivityTest also imports. startMain resets ClickFilter,
 * builds the activity and records its controller so tearDown can destroy it. rows and firstChip
 * read the chat tab's adapter and views, and awaitAnswer polls the database and then that adapter.
 * The tests cover the first-start notice, the scraped and fallback hot-topic lists, tab switching,
 * the exit dialog and the one-key token login, whose result comes back on the EventBus.
 */
package com.cynemex.ai18_version2.ui

import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.dialog.DialogExit
import com.cynemex.ai18_version2.dialog.DialogTipAiFirst
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.dto.TokenDto
import com.cynemex.ai18_version2.net.event.AutoLoginEvent
import com.cynemex.ai18_version2.ui.MainScreens.firstChip
import com.cynemex.ai18_version2.ui.MainScreens.startMain
import com.cynemex.ai18_version2.util.ClickFilter
import com.shunlinxiangrj.bfbxiez.R
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** What the main screen's tests (chat tab, hot questions) share. */
object MainScreens {
    /**
     * Starts MainActivity; it is destroyed after the test so it leaves the event bus. The click
     * filter forgets its last tap first: it outlives a test, whose clock starts over.
     */
    fun startMain(controllers: MutableList<ActivityController<*>>): MainActivity {
        // setLong with a null receiver only works on a static field, so lastClickTime is a static
        // of ClickFilter; zero makes the first tap of the new test count.
        ClickFilter::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // setup() takes the activity through create, start and resume, so the chat fragment and
        // dialogs exist on return; the controller goes into the caller's list before get().
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers.add(it) }.get()
    }

    /**
     * The cast cannot be checked because of erasure; the list returned is the adapter's own data,
     * so it shows rows as soon as the fragment adds them.
     */
    @Suppress("UNCHECKED_CAST")
    val ChatFragment.rows: MutableList<ChatInfo>
        get() = (viewBinding.recyclerView.adapter as BaseQuickAdapter<ChatInfo, *>).data

    /** The text of the welcome row's first suggestion chip, once the row is laid out. */
    fun firstChip(chat: ChatFragment): String? =
        chat.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<TextView>(R.id.tvClick1)?.text?.toString()

    /** Waits until the answer to this question has streamed in and both rows are stored. */
    fun awaitAnswer(chat: ChatFragment, question: String) {
        // getInfoInModelTypeAll is a suspend call, hence runBlocking inside the polled condition.
        val dao = DatabaseSingle.getInstance().db.chatInfoDao()
        // A role-0 row is taken as the answer, and it is matched by the question text; this works
        // because the answers this server streams contain the question, as SearchDetailsTest also
        // asserts.
        waitUntil { runBlocking { dao.getInfoInModelTypeAll("common") }.any { it.role == 0 && it.content.contains(question) } }
        // The database row can land before the adapter shows it, so the last adapter row is polled
        // separately.
        waitUntil { chat.rows.last().let { it.role == 0 && it.content.contains(question) } }
    }
}

/**
 * Each test re-points the app at the local server and destroys every activity it started
 * afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Filled by startMain; tearDown destroys every entry in start order.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so each use re-reads the application's hotList, the one list the main screen fills
     * and NewsActivity also shows.
     */
    private val names get() = MyApplication.getInstance().hotList

    @Before
    fun setUp() {
        // Tests that need another address overwrite the property after this, before starting the
        // activity.
        System.setProperty(Servers.PROPERTY, StandInServer.start())
    }

    @After
    fun tearDown() {
        // Destroying unregisters the activities from the default EventBus, which outlives the
        // test.
        controllers.forEach { it.destroy() }
    }

    @Test
    fun startShowsTheChatTabTheRiskNoticeOnceAndTheScrapedHotTopicsInTheChips() {
        val main = startMain(controllers)
        assertTrue(main.supportFragmentManager.findFragmentByTag("DialogTipAiFirst") is DialogTipAiFirst)
        assertEquals(0, main.viewBinding.viewPager.currentItem)
        val chat = main.supportFragmentManager.findFragmentByTag("f0") as ChatFragment
        // The scrape is asynchronous; the first topic from the server must arrive and the welcome
        // row's first chip must show the same text.
        waitUntil { names.firstOrNull() == "春季养生小常识" && firstChip(chat) == names[0] }
        // The scraped list must not contain any of three filtered terms.
        assertTrue(names.none { it.contains("习近平") || it.contains("特朗普") || it.contains("中纪委") })

        // A second start in the same test must not show the notice again, so the app remembers
        // that it was shown once.
        val again = startMain(controllers)
        assertNull(again.supportFragmentManager.findFragmentByTag("DialogTipAiFirst"))
    }

    @Test
    fun offlineStartToastsAndFallsBackToTheFixedSuggestions() {
        val app = RuntimeEnvironment.getApplication()
        // With no active network the app takes the offline path during setup, so the toast and the
        // 10 fixed suggestions are asserted without waiting.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        startMain(controllers)
        assertEquals("无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast())
        assertEquals(10, names.size)
        assertEquals("如何才能写文章方面能快速提高？", names[0])
    }

    @Test
    fun failedFetchFallsBackToTheFixedSuggestions() {
        // Set after setUp so the fetch fails; the fallback then arrives asynchronously, hence the
        // wait on the size.
        System.setProperty(Servers.PROPERTY, "http://127.0.0.1:1")
        startMain(controllers)
        waitUntil { names.size == 10 }
        assertEquals("如何才能写文章方面能快速提高？", names[0])
    }

    @Test
    fun tabsSwitchPagesIconsAndTextColours() {
        val main = startMain(controllers)
        val b = main.viewBinding
        val tabs = listOf(b.layoutTab1, b.layoutTab2, b.layoutTab3, b.layoutTab4)
        val texts = listOf(b.tvTab1, b.tvTab2, b.tvTab3, b.tvTab4)
        val pages = listOf(ChatFragment::class, HelpFragments::class, AppToolsFragment::class, SearchFragment::class)
        // The order 2, 1, 3, 0 makes every tap leave a different tab, and the loop ends back on
        // the chat tab.
        for (i in listOf(2, 1, 3, 0)) {
            // Moves the main looper's clock 200 ms forward before each tap, so consecutive taps
            // are not back to back for ClickFilter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            tabs[i].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, b.viewPager.currentItem)
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which
            // here equals the position.
            assertTrue(pages[i].isInstance(main.supportFragmentManager.findFragmentByTag("f$i")))
            texts.forEachIndexed { j, tv ->
                assertEquals(Color.parseColor(if (i == j) "#ffffff" else "#A0A0FF"), tv.currentTextColor)
            }
        }
        // After the loop tab 0 is current, so icon 1 must be the selected variant and icon 3 the
        // normal one.
        assertEquals(R.mipmap.maintab_1_s, shadowOf(b.ivTab1.drawable).createdFromResId)
        assertEquals(R.mipmap.maintab_3_n, shadowOf(b.ivTab3.drawable).createdFromResId)
    }

    @Test
    fun backAsksFirstAndConfirmFinishes() {
        val main = startMain(controllers)
        // Back does not finish at once; it shows DialogExit under the tag "MainDIAlog", and only
        // its confirm button finishes.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("MainDIAlog") as DialogExit
        assertFalse(main.isFinishing)
        dialog.requireView().findViewById<View>(R.id.tvClickYes).performClick()
        assertTrue(main.isFinishing)
    }

    class Logins {
        val queue = LinkedBlockingQueue<AutoLoginEvent>()

        @Subscribe
        fun on(event: AutoLoginEvent) {
            queue.add(event)
        }
    }

    @Test
    fun oneKeyTokenLogsInThroughTheNetLayer() {
        // The activity is started before the token is posted, since its part in the login flow
        // needs it running.
        startMain(controllers)
        val logins = Logins()
        // Registered on the process-wide default bus and removed in finally, so a failed assertion
        // does not leave it subscribed for later tests.
        EventBus.getDefault().register(logins)
        try {
            // Posting a TokenDto is what starts the one-key login; the outcome comes back as an
            // AutoLoginEvent.
            EventBus.getDefault().post(TokenDto("carrier-token"))
            // poll returns null after 10 seconds without an event, and the !! then fails the test.
            val event = logins.queue.poll(10, TimeUnit.SECONDS)!!
            // The stand-in backend has no carrier sign-in, so it refuses the token.
            assertFalse(event.isSuccess)
            assertEquals("一键登录不可用，请使用账号密码登录", event.msg)
        } finally {
            EventBus.getDefault().unregister(logins)
        }
    }
}
