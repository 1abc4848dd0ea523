/*
 * Shows a vertical list of chat characters and opens a chat screen for the one that is tapped.
 * initData calls adapter() once, which attaches the layout manager, adapter3 and the click
 * handler. getDate runs on every onResume and reloads the list from ChatBeanStore. If the store
 * has nothing, it builds eight default AiChatBean entries, saves them and shows them.
 * RecyclerAdapter3 binds each bean's text, sex icon and two images looked up by name, and a click
 * turns the tapped bean into a ModelInfo for ChatAiActivity.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.databinding.FragmentHelpBinding
import com.cynemex.ai18_version2.entity.AiChatBean
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.util.ChatBeanStore
import org.json.JSONException
import java.util.LinkedList

class HelpFragments : BaseFragment<FragmentHelpBinding>() {

    /**
     * Holds the last list read from the store. It stays null or empty when nothing was saved,
     * because the defaults are built in a separate local list.
     */
    var mListAiChatBean: LinkedList<AiChatBean>? = null

    private fun adapter() {
        viewBinding.recyclerViewTop.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        viewBinding.recyclerViewTop.adapter = adapter3
        // Reads adapter3.data[position], which is the list passed to the latest setList call. The
        // fifth, seventh and eighth ModelInfo arguments are the same for every character; the rest
        // are copied from the tapped bean.
        adapter3.setOnItemClickListener { adapter, view, position ->
            ChatAiActivity.startActivity(
                    requireActivity(),
                    ModelInfo(
                            adapter3.data[position].name,
                            adapter3.data[position].modelType,
                            adapter3.data[position].essentialinformation,
                            adapter3.data[position].content,
                            1,
                            adapter3.data[position].img,
                            0,
                            "",
                            adapter3.data[position].img2,
                            adapter3.data[position].sex
                    )
            )
        }
    }

    // Shows the stored characters, or creates and stores the default ones when none are saved yet
    private fun getDate(){
        try {
            mListAiChatBean = ChatBeanStore.getAiChatBeans()
            // An empty saved list counts the same as no list, so in both cases the defaults get
            // written.
            if (mListAiChatBean != null && mListAiChatBean!!.isNotEmpty()) {
                adapter3.setList(mListAiChatBean)
                // Returning here skips building the defaults, so a list that is already stored is
                // never overwritten by this method.
                return
            }
            // Each default sets the same fields. The img and img2 values must name drawables,
            // because the adapter resolves them by name.
            val bean = AiChatBean()
            bean.content = "简介：我是李穆遥，我是富二代出生，家里很有钱，我目空一切，但我不缺朋友，我有点腹黑，还是个讽刺挖苦的人。"
            bean.essentialinformation = "你谁呀，怎天闲着没事干在哪猫着呢，也不找我玩，天打雷了没？"
            bean.name = "李穆瑶"
            bean.modelType = "limuyao"
            bean.img = "limuyao"
            bean.img2 = "limuyao2"
            bean.sex="1"
            try {
                // This line runs only after the first read gave null or an empty list. The elvis
                // operator covers null, and an empty list returned by the store gets the defaults
                // appended to it, ending with eight beans in this order.
                val mlistBean = ChatBeanStore.getAiChatBeans() ?: LinkedList()
                mlistBean.add(bean)
                val bean1 = AiChatBean()
                bean1.content = "简介：我是黄灵灵，水一样的清澈女子，喜欢抚琴画画，又有点搞怪。"
                bean1.essentialinformation = "天下雨了没有，裙子不经意间摆动了起来，难道起风了"
                bean1.name = "黄灵灵"
                bean1.modelType = "huanglingling"
                bean1.img = "huanglingling"
                bean1.img2 = "huanglingling2"
                bean1.sex="1"
                mlistBean.add(bean1)
                val bean2 = AiChatBean()
                bean2.content = "简介：我是柳霸潮，我没什么优点，或者还没人发现出来，就是喜欢跟比人争论争辩问题，那么你知道了，我喜欢辩论，我还有点毒舌，还是个喜欢抬杠的。"
                bean2.essentialinformation = "说什么好呢，抛出你的问题吧，我跟你说道说道"
                bean2.name = "柳霸潮"
                bean2.modelType = "liubachao"
                bean2.img = "liubachao"
                bean2.img2 = "liubachao2"
                // Any sex value other than "1" shows the sex2 icon. Among the defaults, only this
                // bean and bean7 use it.
                bean2.sex="2"
                mlistBean.add(bean2)
                val bean3 = AiChatBean()
                bean3.content = "简介：我是乔君穆，性情中人，爱打抱不平，喜欢替人出头，有正义感。"
                bean3.essentialinformation = "干嘛呢，需要帮忙吗？"
                bean3.name = "乔君穆"
                bean3.modelType = "qiaomujun"
                bean3.img = "qiaomujun"
                bean3.img2 = "qiaomujun2"
                bean3.sex="1"
                mlistBean.add(bean3)
                val bean4 = AiChatBean()
                bean4.content = "简介：我是夏若初，狐族圣女，夏家独生女，与你一起长大，青梅竹马的伙伴，我喜欢与人交往，我魅力四射，我比较忠诚，还善解人意。"
                bean4.essentialinformation = "我是夏若初，是个圣女，与你有缘，你想聊啥呢？"
                bean4.name = "夏若初"
                bean4.modelType = "xiaruochu"
                bean4.img = "xiaruochu"
                bean4.img2 = "xiaruochu2"
                bean4.sex="1"
                mlistBean.add(bean4)
                val bean5 = AiChatBean()
                bean5.content = "简介：我是顾欣妍，做插画设计的，我喜欢画画，但好多时候不知道画什么，说实话，我有点清冷，还是神秘的。"
                bean5.essentialinformation = "无聊，很多时候不知道画什么，你在忙啥呢，别回复，我懒得理你！"
                bean5.name = "顾欣妍"
                bean5.modelType = "guxinyan"
                bean5.img = "guxinyan"
                bean5.img2 = "guxinyan2"
                bean5.sex="1"
                mlistBean.add(bean5)
                val bean6 = AiChatBean()
                bean6.content = "简介：我是吴启梦，我是一个有很多梦想的人，嗯，当然也可能是幻想，那又怕啥呢，我很阳光，还是轻快有活力的人，关键是我有理想。"
                bean6.essentialinformation = "如果你没有梦想，不要跟我聊天，说，你的理想到底是什么？"
                bean6.name = "吴启梦"
                bean6.modelType = "wuqimeng"
                bean6.img = "wuqimeng"
                bean6.img2 = "wuqimeng2"
                bean6.sex="1"
                mlistBean.add(bean6)
                val bean7 = AiChatBean()
                bean7.content = "简介：我是林层染，我喜欢诗歌，喜欢段子，有种诗情画意的古典美，很幽默，还是个健康积极的人。"
                bean7.essentialinformation = "看层林尽染，漫山红遍，你说我先吃花生呢，还是先剥花生壳？"
                bean7.name = "林层染"
                bean7.modelType = "lincengran"
                bean7.img = "lincengran"
                bean7.img2 = "lincengran2"
                bean7.sex="2"
                mlistBean.add(bean7)
                // Saving before display means the next onResume finds a non-empty list and takes
                // the early return.
                ChatBeanStore.saveChatBeanList(mlistBean)
                adapter3.setList(mlistBean)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class RecyclerAdapter3(layoutResId: Int) : BaseQuickAdapter<AiChatBean, BaseViewHolder>(layoutResId, null) {

        override fun convert(holder: BaseViewHolder, bean: AiChatBean) {
            holder.setText(R.id.tvName,bean.name)
            // Only the exact string "1" selects sex1. A null or any other value falls to sex2.
            holder.setImageResource(R.id.imgSex,if (bean.sex!="1") R.mipmap.sex2 else R.mipmap.sex1)
            holder.setText(R.id.tvTitle2,bean.content)
            val status = holder.getView<ImageView>(R.id.status)
            // getIdentifier returns 0 when no drawable has the name stored in img2. The header
            // below uses img in the same way.
            status.setImageResource(resources.getIdentifier(bean.img2, "drawable", context.packageName))
            val header = holder.getView<ImageView>(R.id.header)
            header.setImageResource(resources.getIdentifier(bean.img, "drawable", context.packageName))
            // With the eight defaults, data.size - 1 is 7, so only the bean at position 7 hides
            // its divider.
            val viewline = holder.getView<View>(R.id.viewline)
            // The divider is hidden under the last item
            viewline.visibility = if (data.size - 1 == getItemPosition(bean)) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * This property is initialised when the fragment is constructed, before any lifecycle
     * callback, so it is ready for both adapter() and getDate.
     */
    private val adapter3 = RecyclerAdapter3(R.layout.adapter_more_fun4)


    /**
     * Supplies the layout resource to the base class. The inflater, container and saved state are
     * not used here.
     */
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_help
    }

    override fun initData() {
        super.initData()
        // The icon opens MineNewActivity. The list wiring follows in adapter().
        viewBinding.imgClickMine.setOnClickListener {
            startActivity(Intent(requireActivity(), MineNewActivity::class.java))
        }
        adapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here keeps the list in line with the store each time the fragment returns to
        // the foreground.
        getDate()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        @JvmStatic
        fun newFragments(): HelpFragments {
            return HelpFragments()
        }
    }
}
