/*
 * Hosts a four-page ViewPager2 with swiping turned off, switched by four bottom tab buttons, and
 * fills the hotList held by MyApplication with topic strings. init builds the pages, wires the
 * tabs and shows a tip dialog once. It then calls getNews, which either scrapes titles from a web
 * page on a network executor or falls back to fixed prompts, and announces the result over
 * EventBus. An EVENTREFRESH25 event starts the same fetch again, and a back press opens an exit
 * dialog whose confirmation finishes the activity.
 */
package com.cynemex.ai18.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18.MyApplication
import com.cynemex.ai18.databinding.ActivityMainBinding
import com.cynemex.ai18.dialog.DialogExit
import com.cynemex.ai18.dialog.DialogTipAiFirst
import com.cynemex.ai18.entity.EventRefresh
import com.cynemex.ai18.entity.MyCreateChatBean
import com.cynemex.ai18.net.AppExecutors
import com.cynemex.ai18.ui.adapter.NotifyChatAdapter
import com.cynemex.ai18.util.NetUtils
import m1.ClickUtils
import m1.SpUtils
import m1.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import java.util.LinkedList

class MainActivity : BaseActivity<ActivityMainBinding>() {

    var mListChat: LinkedList<MyCreateChatBean>? = null
    /**
     * Assigned in viewPagerSet before the adapter is attached, and null until init runs.
     */
    var chatFragment: ChatFragment? = null
    var adapter: NotifyChatAdapter? = null
    private val mFragments: MutableList<Fragment> = ArrayList()
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override val isUserEvent: Boolean
        get() = true

    /**
     * The order of the adds fixes page indices 0 to 3. setIon uses its position directly as the
     * current item, so tab n shows the n-th fragment added here.
     */
    private fun viewPagerSet() {
        chatFragment = ChatFragment.newFragments()
        mFragments.add(chatFragment!!)
        mFragments.add(HelpFragments.newFragments())
        mFragments.add(AppToolsFragment.newFragments())
        mFragments.add(SearchFragment.newFragments())
        // This local adapter shadows the adapter field, which this method leaves unchanged.
        val adapter = MyPagerAdapter(this)
        adapter.setFragmentList(mFragments)
        viewBinding.vp.adapter = adapter
        //viewPager的最大缓存页面个数
        viewBinding.vp.offscreenPageLimit = 4
        //禁止滑动
        viewBinding.vp.isUserInputEnabled = false
    }

    /**
     * viewPagerSet must run before any tab click can reach setIon, because setIon sets the current
     * item on vp.
     */
    override fun init() {
        viewPagerSet()
        tabClick()
        initTip()
        // This only warns the user. getNews checks the network again and takes the offline
        // fallback path itself.
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "无网络连接，请检查网络设置")
        }
        getNews()
    }

    /**
     * EVENTREFRESH24 is posted only when scraped titles replace hotList. EVENTREFRESH26 follows
     * once hotList is filled, either from the scrape or from addDates2. If the fetch throws,
     * addDates2 fills hotList and EVENTREFRESH26 is posted all the same.
     */
    private fun getNews() {
        if (NetUtils.isNetworkAvailable(this)) {
            // The block runs on the network executor, so hotList is changed and events are posted
            // from that thread.
            AppExecutors.runNetworkIO {
                try {
                    val connection = Jsoup.connect("https://top.baidu.com/board?tab=realtime")
                    connection.header(
                        "User-Agent",
                        "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/    20100101 Firefox/32.0"
                    )
                    val newList = ArrayList<String>()
                    val document = connection.get()
                    // Only elements whose class attribute equals this exact string match, so an
                    // element that carries extra classes is not picked up.
                    val elements = document.getElementsByAttributeValue("class", "c-single-text-ellipsis")
                    for (element in elements) {
                        // Jsoup's getElementsByClass includes the element itself, so this yields
                        // the element's own text, and empty results are skipped.
                        val s = element.getElementsByClass("c-single-text-ellipsis").text()
                        if (!TextUtils.isEmpty(s)) {
                            newList.add(s)
                        }
                    }
                    // hotList is cleared here only when at least one title was found. For example,
                    // zero matches leave newList empty, and the fixed prompts are used instead.
                    if (newList.size > 0) {
                        MyApplication.getInstance().hotList.clear()
                        MyApplication.getInstance().hotList.addAll(newList)
                        EventBus.getDefault()
                            .post(EventRefresh(EventRefresh.EVENTREFRESH24))
                    } else {
                        addDates2()
                    }
                    EventBus.getDefault()
                        .post(EventRefresh(EventRefresh.EVENTREFRESH26))
                } catch (e: Exception) {
                    e.printStackTrace()
                    addDates2()
                    EventBus.getDefault()
                        .post(EventRefresh(EventRefresh.EVENTREFRESH26))
                }
            }
        } else {
            addDates2()
            EventBus.getDefault()
                .post(EventRefresh(EventRefresh.EVENTREFRESH26))
        }
    }

    /**
     * Replaces hotList with ten fixed prompts, which are five distinct strings added twice in the
     * same order.
     */
    private fun addDates2() {
        MyApplication.getInstance().hotList.clear()
        MyApplication.getInstance().hotList.add("如何才能写文章方面能快速提高？")
        MyApplication.getInstance().hotList.add("写一篇关于AI发展前景的议论文")
        MyApplication.getInstance().hotList.add("帮我写一份关于房屋租聘的合同范本")
        MyApplication.getInstance().hotList.add("请解释说明量子纠缠是什么概念？")
        MyApplication.getInstance().hotList.add("为什么地球那么重，却掉不下去")
        MyApplication.getInstance().hotList.add("如何才能写文章方面能快速提高？")
        MyApplication.getInstance().hotList.add("写一篇关于AI发展前景的议论文")
        MyApplication.getInstance().hotList.add("帮我写一份关于房屋租聘的合同范本")
        MyApplication.getInstance().hotList.add("请解释说明量子纠缠是什么概念？")
        MyApplication.getInstance().hotList.add("为什么地球那么重，却掉不下去")
    }

    private fun initTip() {
        // The flag is written before the dialog is shown, so the tip appears only while the stored
        // RiskTip value is still false.
        val risk = SpUtils.get("RiskTip", false) as Boolean
        if (!risk) {
            SpUtils.put("RiskTip", true)
            val dialog = DialogTipAiFirst.newInstance()
            dialog.show(supportFragmentManager, "DialogTipAiFirst")
        }
    }

    private fun tabClick() {
        // Each button passes the page index that matches its position in mFragments.
        viewBinding.btnL1.setOnClickListener { view: View? -> setIon(0) }
        viewBinding.btnL2.setOnClickListener { view: View? -> setIon(1) }
        viewBinding.btnL3.setOnClickListener { view: View? -> setIon(2) }
        viewBinding.btnL4.setOnClickListener { view: View? -> setIon(3) }
    }

    /**
     * Only EVENTREFRESH25 is acted on, and null events or other paths are ignored. The event is
     * delivered on the main thread, so the network check in getNews runs there before the work is
     * handed off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(eventRefresh: EventRefresh?) {
        if (eventRefresh != null) {
            if (eventRefresh.path == EventRefresh.EVENTREFRESH25) {
                getNews()
            }
        }
    }

    private fun setIon(position: Int) {
        // The event is posted before the throttle check, so it still goes out for a click that
        // canClick(100) rejects.
        EventBus.getDefault().post(EventRefresh(EventRefresh.EVENTREFRESH23))
        if (!ClickUtils.canClick(100)) return
        // For example, position 2 gives imL3 the _s image and tvL3 white text, while the other
        // three tabs get _n images and #A0A0FF text.
        viewBinding.imL1.setImageResource(if (position == 0) R.mipmap.maintab_1_s else R.mipmap.maintab_1_n)
        viewBinding.imL2.setImageResource(if (position == 1) R.mipmap.maintab_2_s else R.mipmap.maintab_2_n)
        viewBinding.imL3.setImageResource(if (position == 2) R.mipmap.maintab_3_s else R.mipmap.maintab_3_n)
        viewBinding.imL4.setImageResource(if (position == 3) R.mipmap.maintab_4_s else R.mipmap.maintab_4_n)

        viewBinding.tvL1.setTextColor(if (position == 0) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvL2.setTextColor(if (position == 1) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvL3.setTextColor(if (position == 2) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))
        viewBinding.tvL4.setTextColor(if (position == 3) Color.parseColor("#ffffff") else Color.parseColor("#A0A0FF"))

        viewBinding.vp.offscreenPageLimit = 4
        // Passing false switches pages without the smooth-scroll animation.
        viewBinding.vp.setCurrentItem(position, false)
    }

    /**
     * super.onBackPressed is not called, so back closes the activity only through the dialog's
     * confirm callback.
     */
    override fun onBackPressed() {
        val dialog = DialogExit.newInstance()
        dialog.setOnConfirmListener { finish() }
        dialog.show(supportFragmentManager, "MainDIAlog")
    }

    class MyPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(
        fragmentActivity
    ) {
        private var fragmentList: List<Fragment>? = null
        fun setFragmentList(fragmentList: List<Fragment>?) {
            this.fragmentList = fragmentList
        }

        /**
         * Returns the stored instance rather than a new one. A null list throws from !!, and a
         * position outside the list throws from the index lookup.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList!![position]
        }

        override fun getItemCount(): Int {
            // Reports zero pages when setFragmentList has not been called or was given null.
            return fragmentList?.size ?: 0
        }
    }
}
