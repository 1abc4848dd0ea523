/*
 * Runs the four-page main screen, keeps the shared hotList of topic suggestions filled, and
 * reports the topic results through EventBus. The pages sit in a ViewPager2 and change only when a
 * bottom tab is tapped. init builds the pages first, then wires the tabs, shows a one-time notice
 * and starts getNews. getNews scrapes a trending page on a network thread, or falls back to
 * built-in suggestions, and then posts EventRefresh codes for other subscribers. The activity also
 * subscribes itself: a TokenDto event passes its token to NetManager, and an EventRefresh carrying
 * EVENTREFRESH25 runs the topic fetch again.
 */
package com.cynemex.ai18_version2.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.databinding.ActivityMainBinding
import com.cynemex.ai18_version2.dialog.DialogExit
import com.cynemex.ai18_version2.dialog.DialogTipAiFirst
import com.cynemex.ai18_version2.entity.EventRefresh
import com.cynemex.ai18_version2.entity.MyCreateChatBean
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.NetManager
import com.cynemex.ai18_version2.net.Servers
import com.cynemex.ai18_version2.net.common.dto.TokenDto
import com.cynemex.ai18_version2.ui.adapter.NotifyChatAdapter
import com.cynemex.ai18_version2.util.AppInitializer
import com.cynemex.ai18_version2.util.ClickFilter
import com.cynemex.ai18_version2.util.NetworkUtils
import com.cynemex.ai18_version2.util.ToastUtils2
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Connection
import org.jsoup.Jsoup

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val mFragments: MutableList<Fragment> = ArrayList()


    var adapter: NotifyChatAdapter? = null
    var mListChat: LinkedList<MyCreateChatBean>? = null
    var chatFragment: ChatFragment? = null


    // Fallback suggestions used when the trending list cannot be loaded
    private fun addFallbackTopics() {
        // hotList is the application-wide list other code reads; clearing it first means a
        // repeated fallback replaces the list instead of appending, and it always ends with ten
        // entries.
        val list = MyApplication.getInstance().hotList
        list.clear()
        list.add("如何才能写文章方面能快速提高？")
        list.add("写一篇关于AI发展前景的议论文")
        list.add("帮我写一份关于房屋租聘的合同范本")
        list.add("请解释说明量子纠缠是什么概念？")
        list.add("为什么地球那么重，却掉不下去")

        list.add("如何才能写文章方面能快速提高？")
        list.add("写一篇关于AI发展前景的议论文")
        list.add("帮我写一份关于房屋租聘的合同范本")
        list.add("请解释说明量子纠缠是什么概念？")
        list.add("为什么地球那么重，却掉不下去")
    }

    /**
     * With no network, or when the fetch fails, the fallback list is used. Otherwise the page is
     * fetched and parsed on the network IO thread, never on the main thread.
     */
    private fun getNews() {
        if (NetworkUtils.isNetworkConnected(this)) {
            AppExecutors.runNetworkIO {
                try {
                    val connection: Connection =
                            Jsoup.connect(Servers.base("https://top.baidu.com") + "/board?tab=realtime")
                    connection.header(
                            "User-Agent",
                            "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/    20100101 Firefox/32.0"
                    )
                    val datas = mutableListOf<String>()
                    // connection.get() blocks and throws on network or HTTP failure; the catch
                    // below handles that case.
                    val document = connection.get()
                    val elements =
                            document.getElementsByAttributeValue("class", "c-single-text-ellipsis")
                    // Each matching element adds its text only when the text is non-empty, so
                    // datas holds zero or more headlines in page order.
                    for (i in elements.indices) {
                        val pre = elements[i]
                        val link = pre.getElementsByClass("c-single-text-ellipsis").text()
                        if (!TextUtils.isEmpty(link)) {
                            datas.add(link)
                        }
                    }
                    // EVENTREFRESH24 is posted only when scraped entries replaced the list.
                    // EVENTREFRESH26 follows on the scraped, fallback and failure paths.
                    if (datas.size > 0) {
                        val list = MyApplication.getInstance().hotList
                        list.clear()
                        list.addAll(datas)
                        // Drop entries containing any of the filtered keywords
                        val it = list.iterator()
                        while (it.hasNext()) {
                            val text = it.next()
                            if (text.contains("习近平") || text.contains("特朗普") || text.contains("中纪委")) {
                                it.remove()
                            }
                        }
                        EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH24))
                    } else {
                        addFallbackTopics()
                    }
                    EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH26))
                } catch (e: Exception) {
                    e.printStackTrace()
                    addFallbackTopics()
                    EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH26))
                }
            }
        } else {
            // With no connection nothing is fetched, and the fallback and EVENTREFRESH26 run
            // synchronously on the calling thread.
            addFallbackTopics()
            EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH26))
        }
    }

    private fun initTip() {
        // The flag is saved before the dialog is shown, so the notice appears only on the first
        // init ever, however it is dismissed.
        val isTip: Boolean = AppInitializer.getParam("RiskTip", false) as Boolean
        if (!isTip) {
            AppInitializer.put("RiskTip", true)
            DialogTipAiFirst.newInstance().show(supportFragmentManager, "DialogTipAiFirst")
        }
    }

    private fun selectTab(position: Int) {
        // This is posted before the click filter, so it goes out on every tap, even when the tab
        // change is then rejected.
        EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH23))
        // When ClickFilter.isAllowed(100) returns false, the icons, colors and page are all left
        // as they were.
        if (!ClickFilter.isAllowed(100)) return
        // For position 2, only ivTab3 gets its selected image and only tvTab3 turns white; the
        // other three get the unselected image and #A0A0FF.
        viewBinding.ivTab1.setImageResource(if (position == 0) R.mipmap.maintab_1_s else R.mipmap.maintab_1_n)
        viewBinding.ivTab2.setImageResource(if (position == 1) R.mipmap.maintab_2_s else R.mipmap.maintab_2_n)
        viewBinding.ivTab3.setImageResource(if (position == 2) R.mipmap.maintab_3_s else R.mipmap.maintab_3_n)
        viewBinding.ivTab4.setImageResource(if (position == 3) R.mipmap.maintab_4_s else R.mipmap.maintab_4_n)
        viewBinding.tvTab1.setTextColor(if (position == 0) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvTab2.setTextColor(if (position == 1) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvTab3.setTextColor(if (position == 2) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvTab4.setTextColor(if (position == 3) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.viewPager.offscreenPageLimit = 4
        // Passing false switches the page at once, without a scroll animation.
        viewBinding.viewPager.setCurrentItem(position, false)
    }

    private fun tabClick() {
        viewBinding.layoutTab1.setOnClickListener { selectTab(0) }
        viewBinding.layoutTab2.setOnClickListener { selectTab(1) }
        viewBinding.layoutTab3.setOnClickListener { selectTab(2) }
        viewBinding.layoutTab4.setOnClickListener { selectTab(3) }
    }

    private fun viewPagerSet() {
        // The chat page is kept in a field as well as in the list, so the same instance can be
        // reached directly later.
        chatFragment = ChatFragment.newFragments()
        // The order of these adds fixes each tab's page index used by selectTab.
        mFragments.add(chatFragment!!)
        mFragments.add(HelpFragments.newFragments())
        mFragments.add(AppToolsFragment.newFragments())
        mFragments.add(SearchFragment.newFragments())
        // fragmentList must be assigned before the adapter is attached, because a null list makes
        // getItemCount report zero pages.
        val adapter: MyPagerAdapter = MyPagerAdapter(this).apply { this.fragmentList = this@MainActivity.mFragments }
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.offscreenPageLimit = 4
        // Swiping is turned off, so selectTab is the only way the page changes.
        viewBinding.viewPager.isUserInputEnabled = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenEvent(dto: TokenDto?) {
        // A null dto makes the !! throw; that error, and any failure from NetManager.logNetSingle,
        // is printed and swallowed.
        try {
            NetManager.logNetSingle(dto!!.token, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init() {
        // The pages must exist before the tabs can select them and before getNews results arrive.
        viewPagerSet()
        tabClick()
        initTip()
        // The toast only informs the user; getNews still runs and takes its own fallback path.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils2.showToast(this, "无网络连接，请检查网络设置")
        }
        getNews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(eventRefresh: EventRefresh?) {
        eventRefresh?.let {
            // The activity also receives the EventRefresh codes 23, 24 and 26 that it posts
            // itself; only EVENTREFRESH25 triggers a refetch, so its own posts cause no loop.
            if (it.path == EventRefresh.EVENTREFRESH25) {
                getNews()
            }
        }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly; the activity finishes only when the exit dialog's
        // confirm listener fires.
        DialogExit.newInstance().apply {
            setOnConfirmListener {
                finish()
            }
        }.show(supportFragmentManager, "MainDIAlog")
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun useEventBus(): Boolean {
        return true
    }


    class MyPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * This holds the activity's own mFragments list, so the adapter returns the same fragment
         * instances in tab order.
         */
        var fragmentList: List<Fragment>? = null
        override fun createFragment(position: Int): Fragment {
            // A position past the end of the list throws IndexOutOfBoundsException, and a null
            // list throws NullPointerException.
            return fragmentList!![position]
        }

        override fun getItemCount(): Int {
            return fragmentList?.size ?: 0
        }
    }
}
