/*
 * Robolectric test of SearchHistoryActivity. It seeds the chat database with one search from a day
 * ago and one from now. It checks that the list shows one row for each, newest first. It then taps
 * the older row signed out and then signed in, and finally clears the history. The steps share one
 * activity and the database singleton, so sign-in must come between the two taps and the clear
 * must run last.
 */
package com.cynemex.ai18_version2.ui

import android.view.View
import android.widget.TextView
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.util.DateUtil
import com.shunlinxiangrj.bfbxiez.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private val dao get() = DatabaseSingle.getInstance().db.chatInfoDao()

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
    }

    @Test
    fun pastSearchesAreGroupedByDayReopenAfterTheChecksAndClear() {
        val now = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; the product fits in Int before it is
        // subtracted from the Long.
        val yesterday = now - 24 * 60 * 60 * 1000
        runBlocking {
            dao.delete3("commonSearch")
            // Each search is two records under one key: the bare question, and 1 ms later the
            // question with its answer; the screen must show one row per key, carrying the answer.
            dao.insert(ChatInfo("commonSearch1", 1, yesterday, "", "昨天的问题", false, 1, ""))
            dao.insert(ChatInfo("commonSearch1", 0, yesterday + 1, "", "昨天的问题", false, 2, "昨天的答案"))
            dao.insert(ChatInfo("commonSearch2", 1, now, "", "今天的问题", false, 1, ""))
            dao.insert(ChatInfo("commonSearch2", 0, now + 1, "", "今天的问题", false, 2, "今天的答案"))
        }
        CacheUtils.exitLogin()
        val activity = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup().get()
        val list = activity.viewBinding.recyclerView
        // Rows load asynchronously, so this waits until both keys are listed before touching the
        // list.
        waitUntil { list.adapter!!.itemCount == 2 }
        // View holders exist only after measure and layout; a row that is not laid out makes
        // findViewHolderForAdapterPosition return null and row throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        fun row(position: Int, id: Int) =
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!
        assertEquals(listOf("今天", "今天的问题", "今天的答案"), listOf(R.id.tvTime, R.id.tvTitle, R.id.tvContext).map { (row(0, it) as TextView).text.toString() })
        // An older day shows a yyyy-MM-dd date instead of a day label, built with the same
        // DateUtil calls so the expectation follows the test's time zone.
        assertEquals(DateUtil.format(DateUtil.toDate(yesterday), "yyyy-MM-dd"), (row(1, R.id.tvTime) as TextView).text.toString())
        assertEquals("昨天的答案", (row(1, R.id.tvContext) as TextView).text.toString())

        // Signed out, a tap asks to sign in; a member's tap reopens the search.
        row(1, R.id.rootSearchHistory).performClick()
        confirm(activity, "PublicDialog")
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        signInMember()
        row(1, R.id.rootSearchHistory).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SearchDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("昨天的问题", started.getStringExtra("type"))

        activity.viewBinding.clearImage.performClick()
        confirm(activity, "PublicDialog8")
        waitUntil { activity.viewBinding.notDateLayout.visibility == View.VISIBLE }
        // The clear must empty the stored records too, not only show the empty-state layout.
        assertTrue(runBlocking { dao.getInfoInModelTypeAll2("commonSearch") }.isEmpty())
    }
}
