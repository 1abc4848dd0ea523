/*
 * Tests the hot-questions screen NewsActivity, which shows the topics the main screen scrapes into
 * the application's hotList. openNews therefore starts MainActivity first and waits for the scrape
 * before opening NewsActivity on top. setUp points the app at the local server and deletes the
 * stored "common" chat rows, so the chat tab starts with only its welcome row. The second test
 * sends a tapped question into that chat tab, first logged out and then as a member.
 */
package com.cynemex.ai18_version2.ui

import android.view.View
import android.widget.ImageView
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.ui.MainScreens.awaitAnswer
import com.cynemex.ai18_version2.ui.MainScreens.rows
import com.cynemex.ai18_version2.ui.MainScreens.startMain
import com.shunlinxiangrj.bfbxiez.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    private val controllers = mutableListOf<ActivityController<*>>()
    private val names get() = MyApplication.getInstance().hotList

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        // Without this, rows stored by earlier tests would shift the chat rows the second test
        // reads by index.
        runBlocking { DatabaseSingle.getInstance().db.chatInfoDao().delete("common") }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    /** Opens the hot questions over the main screen, once the main screen has scraped them. */
    private fun openNews(): NewsActivity {
        startMain(controllers)
        waitUntil { names.firstOrNull() == "春季养生小常识" }
        return Robolectric.buildActivity(NewsActivity::class.java).setup().also { controllers.add(it) }.get()
    }

    private fun row(news: NewsActivity, position: Int): View {
        // Rows get view holders only after layout, which happens while the looper idles.
        waitUntil { news.viewBinding.relViews.findViewHolderForAdapterPosition(position) != null }
        return news.viewBinding.relViews.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsTheHotQuestionsWithTodaysDateAndRefreshScrapesThemAgain() {
        val news = openNews()
        assertEquals(SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date()), news.viewBinding.tvTime.text)
        assertEquals(names, news.newsAdapter.items)
        // The first row's number badge comes from the num_1 image.
        assertEquals(R.mipmap.num_1, shadowOf(row(news, 0).findViewById<ImageView>(R.id.imgnum).drawable).createdFromResId)

        // Clears the shared list and the adapter, so only the refresh can refill them.
        names.clear()
        news.newsAdapter.setItems(names)
        news.viewBinding.imgClickRights.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "刷新成功" }
        assertEquals("春季养生小常识", news.newsAdapter.items[0])
        // The refresh writes into the same hotList the adapter shows.
        assertEquals(names, news.newsAdapter.items)
    }

    @Test
    fun tappingAQuestionAsksToSignInThenSendsItInTheChatTab() {
        CacheUtils.exitLogin()
        // Logged out, tapping a question shows a PublicDialog instead of sending it.
        var news = openNews()
        row(news, 2).performClick()
        waitUntil { news.supportFragmentManager.findFragmentByTag("PublicDialog") is PublicDialog }

        signInMember()
        // A new NewsActivity is opened after signing in, since the first one still holds the
        // dialog.
        news = Robolectric.buildActivity(NewsActivity::class.java).setup().also { controllers.add(it) }.get()
        row(news, 2).performClick()
        waitUntil { news.isFinishing }
        // controllers[0] is the MainActivity that openNews started first; its chat tab is fragment
        // "f0".
        val chat = (controllers[0].get() as MainActivity).supportFragmentManager.findFragmentByTag("f0") as ChatFragment
        awaitAnswer(chat, names[2])
        // Row 0 is the welcome row, so the sent question is row 1.
        assertEquals(names[2], chat.rows[1].content)
    }
}
