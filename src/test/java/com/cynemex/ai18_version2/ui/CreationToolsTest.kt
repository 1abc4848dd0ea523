/*
 * Robolectric tests of the writing tools: the tools tab, the CreationActivity form, result
 * generation, history, history details and favourites. setUp points Servers at the local server,
 * signs a member in, marks every shipped tool as neither favourite nor in history, and deletes all
 * records. Screens are opened with a CreationListInfo in "EXTRA_DATA". The form fills
 * sendRecordData and builds a prompt that it passes as "EXTRA_SEND_DATA" to
 * CreationResultActivity. That activity stores a CreationRecordInfo and marks the tool as having
 * history, which the history screens then list and delete. started() consumes the next started
 * intent, so each navigation is checked once.
 */
package com.cynemex.ai18_version2.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo
import com.cynemex.ai18_version2.entity.CreationContentInfo
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.Servers
import com.shunlinxiangrj.bfbxiez.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CreationToolsTest {

    private val tools get() = DatabaseSingle.getInstance().db.creationListInfoDao()
    private val records get() = DatabaseSingle.getInstance().db.creationRecordInfoDao()

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        signInMember()
        runBlocking {
            // onEach mutates each tool in place and returns the same list, so a single update call
            // resets every flag.
            tools.update(tools.getAll().onEach { it.isCollect = false; it.history = false })
            records.deleteAll()
        }
    }

    /**
     * first throws if no shipped tool has this title, which fails the test at once.
     */
    private fun tool(title: String) = runBlocking { tools.getAll().first { it.title == title } }

    /** Lays the list out and gives the row at this position. */
    private fun row(list: RecyclerView, position: Int): View {
        // The width is exact and the height unspecified, so the list is measured to its content.
        // Laying it out binds holders synchronously, without waiting on the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 720, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T : android.app.Activity> open(type: Class<T>, info: CreationListInfo, extra: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent().putExtra("EXTRA_DATA", info).apply(extra)).setup().get()

    /** The last toast's text, which the util library draws in a view of its own. */
    private fun toastText(): String {
        // Idling first lets a toast posted from the click actually show.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * Consumes the intent, and gives null when nothing was started; the censor case relies on that
     * null.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun toolsTabShowsShippedToolsAndOpensOneAndHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewBinding.layoutTab3.performClick()
        // Four tools are expected in the "f2" page's list; the ?. calls keep the wait from
        // throwing before the fragment exists.
        waitUntil { (main.supportFragmentManager.findFragmentByTag("f2") as AppToolsFragment?)?.listcreationListInfo?.size == 4 }
        val fragment = main.supportFragmentManager.findFragmentByTag("f2") as AppToolsFragment
        val first = row(fragment.viewBinding.recyclerViewInner, 0)
        assertEquals("公众号文章标题", first.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        first.performClick()
        assertEquals("公众号文章标题", started(main).getParcelableExtra<CreationListInfo>("EXTRA_DATA")!!.title)
        fragment.viewBinding.imgClickHistory.performClick()
        assertEquals(HistoryRecordActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun formDrawsOptionsTextCounterAndNumberCapSendsCustomTextAndStoresFavourite() {
        val form = open(CreationActivity::class.java, tool("公众号文章标题"))
        val topic = row(form.viewBinding.recyclerView, 0)
        topic.findViewById<EditText>(R.id.edittext)!!.setText("春季养生")
        // The counter is characters typed over the limit: "春季养生" is 4 characters, giving "4/100".
        assertEquals("4/100", topic.findViewById<TextView>(R.id.tvNum)!!.text.toString())
        val options = row(form.viewBinding.recyclerView, 1)
        val custom = row(options.findViewById<RecyclerView>(R.id.recyclerView)!!, 3)
        assertEquals(View.GONE, options.findViewById<View>(R.id.linEditCustom)!!.visibility)
        custom.performClick()
        // This lays the inner list out again, so the click's visibility change is bound before it
        // is read.
        row(options.findViewById<RecyclerView>(R.id.recyclerView)!!, 3)
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.linEditCustom)!!.visibility)
        // Keys are itemType followed by the field title. The value "3" is the position of the
        // tapped option, the fourth in the list.
        assertEquals("3", form.sendRecordData["1标题风格"])
        options.findViewById<EditText>(R.id.edittext)!!.setText("古风诗意")
        form.viewBinding.tvGenerate.performClick()
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        // The custom text replaces the option's label in the prompt.
        assertEquals("请帮我生成一个公众号文章标题，文章主题为春季养生，标题风格为古风诗意", started(form).getStringExtra("EXTRA_SEND_DATA"))

        form.viewBinding.ivCollect.performClick()
        waitUntil { runBlocking { tools.getCollectList() }.map { it.title } == listOf("公众号文章标题") }

        val note = open(CreationActivity::class.java, tool("小红书种草文案"))
        val words = row(note.viewBinding.recyclerView, 2).findViewById<EditText>(R.id.edittext)!!
        words.setText("800")
        // The number field caps input at 500, so typing 800 becomes 500.
        assertEquals("500", words.text.toString())
        words.setText("05")
        // A leading zero is dropped, so "05" becomes "5".
        assertEquals("5", words.text.toString())
    }

    @Test
    fun generateChecksInputLoginAndCensorThenOpensResult() {
        val form = open(CreationActivity::class.java, tool("公众号文章标题"))
        form.viewBinding.tvGenerate.performClick()
        // A required field is empty, so generation stops with a toast.
        assertEquals("请把必填项填写完整！", toastText())
        val topic = row(form.viewBinding.recyclerView, 0).findViewById<EditText>(R.id.edittext)!!

        // The topic contains a word the server's censor rejects, so a DialogTipAi2 appears.
        topic.setText("哪里可以" + StandInServer.CENSORED_WORDS[0])
        form.viewBinding.tvGenerate.performClick()
        confirm(form, "DialogTipAi2")
        shadowOf(Looper.getMainLooper()).idle()
        // After the censor dialog, the button is reset to its idle label and no result screen
        // opens.
        assertEquals("立即生成", form.viewBinding.tvGenerate.text.toString())
        assertNull(started(form))

        topic.setText("春季养生")
        CacheUtils.exitLogin()
        form.viewBinding.tvGenerate.performClick()
        // Signed out, the form shows a PublicDialog whose confirmation opens LoginActivity.
        confirm(form, "PublicDialog")
        assertEquals(LoginActivity::class.java.name, started(form).component!!.className)

        signInMember()
        form.viewBinding.tvGenerate.performClick()
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        val result = started(form)
        assertEquals(CreationResultActivity::class.java.name, result.component!!.className)
        // With no option picked, the prompt uses the first style, "正式".
        assertEquals("请帮我生成一个公众号文章标题，文章主题为春季养生，标题风格为正式", result.getStringExtra("EXTRA_SEND_DATA"))

        // A custom tool with a single required number field; maxType2 = -1 means the number field
        // takes the 1000 limit that the toast states.
        val words = CreationContentInfo().apply { itemType = 2; title = "字数"; notNull = true; maxType2 = -1 }
        val custom = open(CreationActivity::class.java, CreationListInfo("自编", "", "", listOf(words)))
        row(custom.viewBinding.recyclerView, 0).findViewById<EditText>(R.id.edittext)!!.setText("1200")
        custom.viewBinding.tvGenerate.performClick()
        assertEquals("要求字数不能大于1000！", toastText())
        // Resetting makes the second assertion read a new toast, not the one above.
        ShadowToast.reset()
        // Eleven digits exceed Int's range (2147483647), yet the form still reports the same limit
        // toast.
        row(custom.viewBinding.recyclerView, 0).findViewById<EditText>(R.id.edittext)!!.setText("12345678901")
        custom.viewBinding.tvGenerate.performClick()
        assertEquals("要求字数不能大于1000！", toastText())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aRowReusedForAnotherFieldWritesOnlyThatField() {
        val fields = listOf("主题", "要点").map { CreationContentInfo().apply { itemType = 2; title = it; maxType2 = -1 } }
        val form = open(CreationActivity::class.java, CreationListInfo("自编", "", "", fields))
        val list = form.viewBinding.recyclerView
        val holder = list.getChildViewHolder(row(list, 0))
        holder.itemView.findViewById<EditText>(R.id.edittext)!!.setText("春季")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 1)
        holder.itemView.findViewById<EditText>(R.id.edittext)!!.setText("养生")
        assertEquals("春季", form.sendRecordData["2主题"])
        // After rebinding, typing reaches only the new field, and the old field keeps "春季".
        assertEquals("养生", form.sendRecordData["2要点"])
    }

    @Test
    fun resultStreamsTheAnswerAndStoresIt() {
        val info = tool("工作周报")
        val prompt = "请帮我生成一个工作周报，本周工作为写完登录页"
        val result = open(CreationResultActivity::class.java, info) { putExtra("EXTRA_SEND_DATA", prompt) }
        // The tool enters the history list, with the prompt as its last content, once the result
        // is stored.
        waitUntil { runBlocking { tools.getHistoryList() }.map { it.messageContent } == listOf(prompt) }
        // single() also checks that exactly one record was written for this tool.
        val record = runBlocking { records.getInfoInTypeAll(info.id) }.single()
        assertEquals(prompt, record.sendData)
        assertEquals(record.result, result.viewBinding.tvResult.text.toString())
        // The answer contains text from the prompt, which the checks above depend on.
        assertTrue(record.result.contains("写完登录页"))

        result.viewBinding.tvCopy.performClick()
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(result.viewBinding.tvResult.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun storeRecords(info: CreationListInfo, vararg results: String) = runBlocking {
        // One record per result, with question "问i" and time 1000 + i. The tool is then flagged as
        // having history, so the history screens list it.
        results.forEachIndexed { i, text -> records.insert(CreationRecordInfo(info.id, info.title, "问$i", text, 1000L + i)) }
        info.history = true
        info.messageContent = "问0"
        tools.update(info)
    }

    @Test
    fun historyListsToolsWithRecordsAndClearsAll() {
        storeRecords(tool("PPT大纲"), "答")
        val history = Robolectric.buildActivity(HistoryRecordActivity::class.java).setup().get()
        waitUntil { history.viewBinding.recyclerView.adapter!!.itemCount == 1 }
        row(history.viewBinding.recyclerView, 0).findViewById<View>(R.id.rootSearchHistory)!!.performClick()
        assertEquals("PPT大纲", started(history).getParcelableExtra<CreationListInfo>("EXTRA_DATA")!!.title)

        history.viewBinding.commitImage.performClick()
        // Clearing all needs a "PublicDialog8" confirmation. Afterwards, both the tool's history
        // flag and its records are gone.
        confirm(history, "PublicDialog8")
        waitUntil { history.viewBinding.dateContainer.visibility == View.VISIBLE }
        assertTrue(runBlocking { tools.getHistoryList() + records.getInfoInTypeAll(tool("PPT大纲").id) }.isEmpty())
    }

    @Test
    fun historyDetailsExpandsCopiesSharesAndDeletes() {
        val info = tool("PPT大纲")
        // Four lines are more than the three shown when collapsed, so the expand control has
        // something to reveal.
        storeRecords(info, "第一页\n第二页\n第三页\n第四页", "另一份")
        val details = open(HistoryDetailsActivity::class.java, tool("PPT大纲"))
        waitUntil { details.viewBinding.recyclerView.adapter!!.itemCount == 2 }
        val first = row(details.viewBinding.recyclerView, 0)
        first.findViewById<View>(R.id.linClickSlide)!!.performClick()
        assertEquals("收起", first.findViewById<TextView>(R.id.tvText)!!.text.toString())
        // Expanded, the content shows every line; collapsing sets it back to 3 lines.
        assertEquals(Int.MAX_VALUE, first.findViewById<TextView>(R.id.tvContent)!!.maxLines)
        first.findViewById<View>(R.id.linClickSlide)!!.performClick()
        assertEquals(3, first.findViewById<TextView>(R.id.tvContent)!!.maxLines)

        first.findViewById<View>(R.id.ivCopy)!!.performClick()
        val clipboard = details.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("第一页\n第二页\n第三页\n第四页", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // An external directory must exist for the export to go ahead.
        ShadowEnvironment.addExternalDir("sdcard")
        first.findViewById<View>(R.id.ivExport)!!.performClick()
        val share = started(details)
        // Export opens a chooser that wraps a send intent carrying the record's text.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("第一页\n第二页\n第三页\n第四页",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        first.findViewById<View>(R.id.deleteLin)!!.performClick()
        confirm(details, "PublicDialog10")
        // Deleting one record, confirmed in "PublicDialog10", leaves the other.
        waitUntil { details.viewBinding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf("另一份"), runBlocking { records.getInfoInTypeAll(info.id) }.map { it.result })
        details.viewBinding.commitImage.performClick()
        confirm(details, "PublicDialog11")
        // Clearing all, confirmed in "PublicDialog11", deletes the tool's records and history and
        // closes the screen.
        waitUntil { details.isFinishing }
        assertTrue(runBlocking { tools.getHistoryList() + records.getInfoInTypeAll(info.id) }.isEmpty())
    }

    @Test
    fun favouritesListOpenAndClear() {
        runBlocking { tools.update(tool("小红书种草文案").apply { isCollect = true }) }
        val collect = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        waitUntil { collect.viewBinding.recyclerView.adapter!!.itemCount == 1 }
        row(collect.viewBinding.recyclerView, 0).findViewById<View>(R.id.rootSearchHistory)!!.performClick()
        assertEquals(CreationActivity::class.java.name, started(collect).component!!.className)

        collect.viewBinding.commitNet.performClick()
        confirm(collect, "PublicDialog8")
        // After the confirmed clear, the empty layout shows and no favourite is left in the
        // database.
        waitUntil { collect.viewBinding.notDateLayout.visibility == View.VISIBLE }
        assertTrue(runBlocking { tools.getCollectList() }.isEmpty())
    }
}
