/*
 * Robolectric tests of the characters page (HelpFragments) in MainActivity, of DataListAdapter on
 * its own, and of opening ChatAiActivity for a character. setUp points Servers at the local server
 * and sets ClickFilter's stored last tap time to zero, so taps are not filtered. openCharactersTab
 * taps the second tab and idles the looper for one second before looking up the single
 * HelpFragments. row scrolls and idles, so a holder is bound at the asked position.
 */
package com.cynemex.ai18_version2.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynemex.ai18_version2.entity.AiChatBean
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.ui.adapter.DataListAdapter
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.ClickFilter
import com.shunlinxiangrj.bfbxiez.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpFragmentsTest {

    @Before
    fun setUp() {
        System.setProperty(Servers.PROPERTY, StandInServer.start())
        // ClickFilter remembers the last tap in a static field across tests; start from none.
        ClickFilter::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    private lateinit var main: MainActivity

    /** Opens the characters tab of the launcher screen and returns its list. */
    private fun openCharactersTab(): RecyclerView {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.viewBinding.layoutTab2.performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // single() fails the test if the tab produced no page, or more than one.
        val help = main.supportFragmentManager.fragments.filterIsInstance<HelpFragments>().single()
        return help.viewBinding.recyclerViewTop
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Idling 100 ms lets the scroll's layout pass bind the holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun charactersTabStoresAndListsTheBuiltInCharacters() {
        val list = openCharactersTab()

        // Opening the tab stores eight characters in ChatBeanStore, and the list shows all of
        // them.
        assertEquals(8, ChatBeanStore.getAiChatBeans()!!.size)
        assertEquals(8, list.adapter!!.itemCount)
        val first = row(list, 0)
        assertEquals("李穆瑶", first.findViewById<TextView>(R.id.tvName).text.toString())
        // createdFromResId shows which resource the icon was set from.
        assertEquals(R.mipmap.sex1, shadowOf(first.findViewById<ImageView>(R.id.imgSex).drawable).createdFromResId)
        assertEquals(true, first.findViewById<TextView>(R.id.tvTitle2).text.startsWith("简介：我是李穆遥"))
        assertNotNull(first.findViewById<ImageView>(R.id.header).drawable)
        val third = row(list, 2)
        assertEquals("柳霸潮", third.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(R.mipmap.sex2, shadowOf(third.findViewById<ImageView>(R.id.imgSex).drawable).createdFromResId)
        // Position 7 is the last of eight rows, and its divider is hidden.
        assertEquals(View.INVISIBLE, row(list, 7).findViewById<View>(R.id.viewline).visibility)
    }

    @Test
    fun dataListRowShowsTheCharactersPictureNameAndIntroduction() {
        // The adapter is used without a screen: items are set directly, and a bare FrameLayout
        // serves as the parent for inflation.
        val adapter = DataListAdapter(null)
        adapter.items = listOf(AiChatBean().apply { name = "李穆瑶"; content = "简介：富二代"; img = "limuyao" })
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("李穆瑶", holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("简介：富二代", holder.itemView.findViewById<TextView>(R.id.tvContext).text.toString())
        // The picture is set from the img name, so a drawable is present.
        assertNotNull(holder.itemView.findViewById<ImageView>(R.id.imgSrc).drawable)
    }

    @Test
    fun tappingACharacterOpensItsChat() {
        val list = openCharactersTab()
        row(list, 1).performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChatAiActivity::class.java.name, intent.component!!.className)
        val info = intent.getParcelableExtra<ModelInfo>("EXTRA_DATA")!!
        // The tapped second row carries this modelType in the started intent.
        assertEquals("huanglingling", info.modelType)

        val chat = Robolectric.buildActivity(ChatAiActivity::class.java, intent).setup().get()
        // The welcome row is added once the stored history has been counted (Room, off the main thread).
        repeat(100) { if (chat.viewBinding.recyclerView.adapter!!.itemCount == 0) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // A further idle lets the list bind position 0 after the row is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("黄灵灵", chat.viewBinding.title.text.toString())
        assertNotNull(chat.viewBinding.imgSex.drawable)
        val welcome = chat.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.firstLayout).visibility)
        // The welcome row shows the greeting and the system text from the ModelInfo that was
        // passed in.
        assertEquals(info.greeting, welcome.findViewById<TextView>(R.id.tvAiContentfirst2).text.toString())
        assertEquals(info.system, welcome.findViewById<TextView>(R.id.tvAiContentfirst).text.toString())
    }
}
