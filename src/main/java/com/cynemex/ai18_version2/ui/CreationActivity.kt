/*
 * Runs a form screen for one writing template. It reads a CreationListInfo from the intent, lists
 * its content items in a RecyclerView, and collects every answer into sendRecordData under the key
 * itemType followed by title. Option rows (type 1) store the chosen index as text, and text rows
 * (types 2 and 3) store what was typed, trimmed to the row's limits. Tapping generate checks the
 * network, busy state, required fields, word-count cap and login, and joins the answers into the
 * sendData prompt. Then, inside the getAiUseCount and ensureUsePay callbacks, it may audit each
 * typed text in turn through minGanCi before opening CreationResultActivity. The click handler,
 * the audit chain, back press and onDestroy share isGenerating and mDestory.
 */
package com.cynemex.ai18_version2.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.ActivityCreationBinding
import com.cynemex.ai18_version2.dialog.DialogCreation
import com.cynemex.ai18_version2.dialog.DialogTipAi2
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.CreationContentInfo
import com.cynemex.ai18_version2.entity.EventRefresh
import com.cynemex.ai18_version2.entity.IDialogCallBack
import com.cynemex.ai18_version2.entity.RefreshCreationListDataEventBus
import com.cynemex.ai18_version2.ext.ensureUsePay
import com.cynemex.ai18_version2.ext.getAiUseCount
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.net.constants.SysConfigEnum
import com.cynemex.ai18_version2.net.util.SharePreferenceUtils
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.StatusBarUtils
import com.cynemex.ai18_version2.view.RecyclerSpaceItemDecoration
import kotlinx.coroutines.launch
import login.OneKeyLoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.DensityUtils

class CreationActivity : BaseActivity<ActivityCreationBinding>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_creation

    /**
     * Set once in init from the intent extra. The collect toggle later changes its isCollect and
     * collectTime fields and writes it back through the DAO, so this same object is the row that
     * gets updated.
     */
    lateinit var info: CreationListInfo
    /**
     * While isGenerating is true, back asks for confirmation through PublicDialog type 6 and
     * finishes only from that dialog's callback; otherwise normal back handling runs. The header's
     * back arrow routes here too, so both paths share this rule.
     */
    override fun onBackPressed() {
        if (isGenerating) {
            val dialog = PublicDialog.newInstance(6)
            dialog.setCallback { finish() }
            dialog.show(supportFragmentManager, "PublicDialog")
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Set true in onDestroy and read by minGanCi before each audit request and again inside its
     * callback, so an audit answer that arrives after the screen is gone does nothing.
     */
    var mDestory=false
    override fun onDestroy() {
        mDestory=true
        super.onDestroy()
        // When AiInterface holds a request in its shared mCall field, that request is cancelled
        // and the field cleared.
        AiInterface.mCall?.let {
            it.cancel()
            AiInterface.mCall=null
        }
    }
    /**
     * True from the moment the ensureUsePay block runs until the result screen opens or the audit
     * tip dialog is answered.
     */
    var isGenerating = false
    override fun useAdControl() = true

    override fun useEventBus() = true

    override fun init() {
        // Keeps the keyboard hidden on entry and resizes the window when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        StatusBarUtils.setTransparent(this)
        // The !! throws if the activity starts without the EXTRA_DATA parcel. The companion
        // startActivity below is the shown way that puts it.
        info = intent.getParcelableExtra("EXTRA_DATA")!!
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The template's image field is a drawable name, resolved at runtime through
        // getImageResourceId.
        viewBinding.ivImage.setImageResource(getImageResourceId(info.image))
        viewBinding.tvIntroduction.text = info.introduction
        viewBinding.tvTitle.text = info.title
        viewBinding.ivCollect.setImageResource(
            if (info.isCollect) {
                R.mipmap.collect_new_s
            } else {
                R.mipmap.collect_new_n
            }
        )
        // Every option row starts with index "0" stored, so its first choice is selected by
        // default. This is also why isInputComplete skips type 1 rows and why the prompt loop
        // always finds a stored index for them.
        info.content.filter { it.itemType == 1 }.forEach {
            sendRecordData["${it.itemType}${it.title}"] = "0"
        }

        // 设置RecyclerView
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // Hands the adapter a copy of the template's items. Editing the form never changes this
        // list, only sendRecordData.
        adapter.setNewData(info.content.toMutableList())

        viewBinding.ivCollect.setOnClickListener {
            // Flips the collect flag and stamps collectTime on both collect and uncollect. It then
            // saves the row, swaps the star icon and posts RefreshCreationListDataEventBus to
            // subscribers.
            lifecycleScope.launch {
                info.isCollect = info.isCollect.not()
                info.collectTime = System.currentTimeMillis()
                DatabaseSingle.getInstance().db.creationListInfoDao().update(info)
                viewBinding.ivCollect.setImageResource(
                    if (info.isCollect) {
                        R.mipmap.collect_new_s
                    } else {
                        R.mipmap.collect_new_n
                    }
                )
                EventBus.getDefault().post(RefreshCreationListDataEventBus())
            }

        }

        // The checks run in a fixed order: network, busy state, required fields, word count, then
        // login once the prompt is built. Each failure shows a toast or dialog and returns without
        // touching isGenerating.
        viewBinding.tvGenerate.setOnClickListener {
            if (NetworkUtils.isConnected()) {
            } else {
                ToastUtils.showShort("请检查网络连接")
                return@setOnClickListener
            }
            // A tap during generation is ignored rather than starting a second request chain.
            if (isGenerating) {
                return@setOnClickListener
            }
            // If no such item exists, wordCountItem is null and the word-count check below is
            // skipped entirely.
            val wordCountItem = info.content
                .filter {
                    it.itemType != 1
                }.filter {
                    it.title.contains("字数")
                }
                .filter {
                    it.notNull
                }
                .firstOrNull()
            //填写完整判断
            if (!isInputComplete()) {
                ToastUtils.showShort("请把必填项填写完整！")
                return@setOnClickListener
            }
            //字数判断
            wordCountItem?.let {
                val numStr = sendRecordData["${it.itemType}${it.title}"]
                // The 1000 limit applies only to the first required non-option item whose title
                // contains "字数". Text that is not a number is not checked.
                if (numStr != null && (numStr.toDoubleOrNull() ?: 0.0) > 1000) {
                    ToastUtils.showShort("要求字数不能大于1000！")
                    return@setOnClickListener
                }
            }

            // The prompt starts with the template title, and each answer adds "title为value，". For
            // a title 周报, an option row 风格 with data [正式, 活泼] and stored index "1", and a text row
            // 内容 holding abc, the loop builds 请帮我生成一个周报，风格为活泼，内容为abc， before the trim below.
            sendData = "请帮我生成一个${info.title}，"

            // 遍历数据拼接发送内容
            for (item in info.content) {
                // 处理特定条件的单个项
                if (item.itemType == 1) {
                    // Converts the stored index back into the option label from item.data; the
                    // custom option gives the typed text instead. If data is null, the text "null"
                    // is appended.
                    val label = sendRecordData["${item.itemType}${item.title}"]?.toInt()?.let { item.data?.get(it) }
                    sendData += "${item.title}为${if (label == getString(R.string.zdy)) customOptionText else label}，"
                } else {
                    // Text rows with a missing or empty answer add nothing, so optional fields
                    // left blank never appear in the prompt.
                    val etStr1 = sendRecordData["${item.itemType}${item.title}"]

                    // 检查输入是否为空
                    if (!TextUtils.isEmpty(etStr1)) {
                        sendData += "${item.title}为$etStr1，"
                    }
                }
            }

            // Drops the trailing comma. The opening phrase always ends in one, so the string is
            // never empty here.
            sendData = sendData.substring(0, sendData.length - 1)
            // Removes the replaceStr marker that option labels may carry; the option grid shows
            // the same marker as a line break instead.
            sendData = sendData.replace(replaceStr, "")
            //登录判断
            if (!CacheUtils.isLogin()) {

              val dialog=PublicDialog.newInstance(7)
              dialog.setCallback(object :IDialogCallBack{
                        override fun ok(txt: String) {
                          // Uses the one-key login flow when ChatBeanStore enables it, creating
                          // the helper on first use and reusing it afterwards; otherwise it opens
                          // LoginActivity.
                          if(ChatBeanStore.isOneKeyLoginEnabled()){
                              if (oneKeyLoginUtils==null){
                                  oneKeyLoginUtils = OneKeyLoginHelper()
                              }
                              oneKeyLoginUtils!!.startLogin(this@CreationActivity)
                          }else{
                              startActivity(Intent(this@CreationActivity, LoginActivity::class.java))
                          }
                        }

                    })
                  dialog.show(supportFragmentManager, "PublicDialog")
                return@setOnClickListener
            }
            // Everything below runs only if getAiUseCount and then ensureUsePay invoke their
            // blocks. If either does not, the screen stays idle with isGenerating still false.
            getAiUseCount(this) {
              ensureUsePay(this) {
                  // From here, isGenerating makes further generate taps return early and makes back
                  // press ask for confirmation.
                  isGenerating = true
                  viewBinding.tvGenerate.text = "正在检测敏感词..."
                  // auditTexts is rebuilt on every run from the non-empty text inputs, so only
                  // typed text is audited and option selections never are.
                  auditTexts = ArrayList()
                  info.content
                      .filter {
                          it.itemType != 1
                      }
                      .forEach {
                          val etStr = sendRecordData["${it.itemType}${it.title}"]
                          if (!etStr.isNullOrEmpty()) {
                              auditTexts.add(etStr)
                          }
                      }

                  // Auditing happens only when the AITOOL_ENABLE_TEXTCENSOR config flag is true,
                  // and the flag defaults to false. With the flag off, or with no typed text to
                  // audit, the result screen opens at once and the button is reset.
                  if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_ENABLE_TEXTCENSOR.keyName, false)) {
                      if (auditTexts.size > 0) {
                          // minGanCi reads auditTexts[auditIndex] with no bounds check, so the
                          // index must start at 0 and the list must be non-empty before the first
                          // call.
                          auditIndex = 0
                          minGanCi()
                      } else {
                          isGenerating = false
                          viewBinding.tvGenerate.text = "立即生成"
                          CreationResultActivity.startActivity(this, sendData, info)
                          // Records that a result was requested once. init reads this flag on
                          // later visits and hides the first-use tip and hint.
                          SharePreferenceUtils.put("SHOW_CREATION3", true)
                      }
                  } else {
                      isGenerating = false
                      viewBinding.tvGenerate.text = "立即生成"
                      CreationResultActivity.startActivity(this, sendData, info)
                      SharePreferenceUtils.put("SHOW_CREATION3", true)
                  }
              }
            }

        }

        adControl.showAd(viewBinding.adContainer, this)
        // The flag is read only here in init, so the tips stay visible for the rest of this visit
        // even after it is set.
        if (SharePreferenceUtils.get("SHOW_CREATION3", false) as Boolean) {
            viewBinding.firstUseTip.visibility = View.GONE
            viewBinding.firstUseHint.visibility = View.GONE
        }

    }

    /**
     * Index of the audit entry in flight. It is reset to 0 before each chain and advanced only
     * after a passing result.
     */
    var auditIndex = 0

    /**
     * Audits the text inputs one at a time. Each audit callback either stops the chain or starts
     * the next request, so auditIndex indexes the entry in flight and at most one request runs at
     * once.
     */
    fun minGanCi() {
        // Stops before sending when the screen is already destroyed, which also ends a chain
        // partway through.
        if (mDestory){
            return
        }
        // With three typed texts, index 0 passes and moves to 1, and index 1 passes and moves to
        // 2. Index 2 then passes and equals size - 1, so the result screen opens. Any result other
        // than -1 counts as a pass.
        AiInterface.contextAuditThread(auditTexts[auditIndex]) { num ->
            AppExecutors.runOnUi {
                // Checked again because the answer can arrive after onDestroy. In that case no
                // views are touched and no dialog is shown.
                if (mDestory){
                    return@runOnUi
                }
                // A result of -1 halts the chain and shows a tip. Only its callback clears
                // isGenerating and restores the button text, so the screen stays in generating mode
                // until the dialog is answered.
                if (num == -1) {
                    val dialog = DialogTipAi2.newInstance()
                    dialog.setCallback { isGenerating = false
                        viewBinding.tvGenerate.text = "立即生成"  }
                    dialog.show(supportFragmentManager, "DialogTipAi2")
                } else {
                    // The result screen opens only after the last entry, at index auditTexts.size -
                    // 1, has passed.
                    if (auditIndex == auditTexts.size - 1) {
                        isGenerating = false
                        viewBinding.tvGenerate.text = "立即生成"
                        CreationResultActivity.startActivity(
                            this, sendData, info
                        )
                        SharePreferenceUtils.put("SHOW_CREATION3", true)
                    } else {
                        auditIndex++
                        minGanCi()
                    }
                }
            }

        }
    }

    /**
     * Looks the name up among this package's drawables; Resources.getIdentifier returns 0 when no
     * drawable of that name exists.
     */
    private fun getImageResourceId(imageName: String) = resources.getIdentifier(
        imageName,
        "drawable",
        packageName
    )

    /**
     * Returns false at the first required text row whose answer is missing or empty, and true
     * otherwise, including when there are no required text rows. Option rows are not checked
     * because init gives each one a default index.
     */
    private fun isInputComplete(): Boolean {
        // 获取itemType不等于1且为必填项的元素集合
        val infoM = info.content.filter { it.itemType != 1 && it.notNull }

        // 遍历infoM集合，检查sendRecordData中的输入是否完整
        for (item in infoM) {
            val etStr1 = sendRecordData["${item.itemType}${item.title}"]
            if (etStr1.isNullOrEmpty()) {
                // 如果输入框的内容为空，返回false
                return false
            }
        }

        // 如果所有输入框的内容都不为空，返回true
        return true
    }

    /**
     * Line-break marker inside option labels. The option grid renders it as a newline and the
     * prompt builder deletes it.
     */
    val replaceStr = "!!!!!"
    /**
     * All answers, keyed by itemType followed by title, for example "2内容". Option rows hold the
     * chosen index as a decimal string and text rows hold the current text. Two items with the
     * same type and title share one entry.
     */
    var sendRecordData = mutableMapOf<String, String>()
    private var strFinal = mutableListOf(
        "公众号文章的标题",
        "公众号文章的全文",
        "公众号文章的大纲",
        "公众号文章的灵感",
        "公众号文章的开头段",
        "微信朋友圈文案",
        "微博文案",
        "小红书风格笔记内容",
        "小红书风格种草文案",
        "小红书风格笔记标题",
    )


    /**
     * Binds three row kinds by itemType: 1 is an option grid, 2 is a free-text field with an
     * optional counter and clear button, and 3 is a short field whose limit comes from maxType3 or
     * from its prompt text. Any other type binds nothing. Being an inner class, its watchers and
     * click handlers write straight into the activity's sendRecordData and customOptionText.
     */
    inner class RecyclerAdapter(data: MutableList<CreationContentInfo>) :
        BaseMultiItemQuickAdapter<CreationContentInfo, BaseViewHolder>(data) {


        init {
            addItemType(1, R.layout.item_creation1)
            addItemType(2, R.layout.item_creation2)
            addItemType(3, R.layout.item_creation3)
        }

        override fun convert(holder: BaseViewHolder, item: CreationContentInfo) {
            when (holder.itemViewType) {
                1 -> {
                    holder.setText(R.id.tvTitle, item.title)
                    //自定义
                    val linEditCustom = holder.getView<LinearLayout>(R.id.linEditCustom)
                    // Every option row writes into the one customOptionText field. With several
                    // rows, the custom text typed last in any of them is what the prompt uses.
                    holder.getView<EditText>(R.id.edittext)
                        .addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int,
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int,
                            ) {
                            }

                            override fun afterTextChanged(s: Editable) {
                                // Deleting inside afterTextChanged runs the watcher again with the
                                // shorter text, which then passes the check. For example, pasting
                                // 25 characters leaves 20 and the counter reads 20/20.
                                if (s.length > 20) {
                                    s.delete(20, s.length)
                                }
                                holder.setText(R.id.tvNum, "${s.length}/20")
                                // The custom text goes to customOptionText. The prompt built on generate
                                // uses it in place of the custom option's label.
                                customOptionText = s.toString()
                            }

                        })
                    // Nested grid with one cell per entry of item.data. Its convert reads the
                    // row's stored index to decide which cell is highlighted.
                    val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                    val adapter = object :
                        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_creation_select) {
                        override fun convert(holder: BaseViewHolder, item2: String) {
                            holder.setText(R.id.tvName, item2.replace(replaceStr, "\n"))

                            val selected = sendRecordData["${item.itemType}${item.title}"]?.toInt()
                            // A cell counts as selected when its position equals the stored index,
                            // so the stored index depends on the order of item.data.
                            val isSelected = selected != null && selected == holder.layoutPosition

                            // 设置选中状态的背景
                            if (isSelected) {
                                holder.setBackgroundResource(R.id.llRootLayout, R.drawable.oval_item_creation_select1)
                                holder.setTextColor(R.id.tvName, Color.parseColor("#ffffff"))
                            } else {
                                holder.setBackgroundResource(R.id.llRootLayout, R.drawable.oval_item_creation_select)
                                holder.setTextColor(R.id.tvName, Color.parseColor("#A0A0FF"))
                            }

                            // 设置linEditCustom可见性逻辑
                            val num = item.data!!.size - 1
                            if (num == holder.layoutPosition) {
                                val condition = item2 == getString(R.string.zdy) && selected != null && selected == num
                                linEditCustom.visibility = if (condition) View.VISIBLE else View.GONE
                            }
                        }
                    }
                    // The template's spanCount sets how many options sit in each grid row.
                    recyclerView.layoutManager=GridLayoutManager(context, item.spanCount)
                    // A rebound row drops the spacing it got on the last bind.
                    if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                    // Adds one spacing decoration built from spanCount and from 6 dp and 8 dp
                    // converted to pixels.
                    recyclerView.addItemDecoration(RecyclerSpaceItemDecoration(
                        item.spanCount,
                        DensityUtils.dp2px(context, 6f),
                        DensityUtils.dp2px(context, 8f)
                        )
                    )
                    recyclerView.adapter = adapter
                    adapter.setNewData(item.data?.toMutableList())
                    // A tap stores the tapped position as the row's answer and rebinds every cell.
                    // That moves the highlight and re-evaluates the custom box on the last cell.
                    adapter.setOnItemClickListener { _, _, position2 ->
                        sendRecordData["${item.itemType}${item.title}"] = position2.toString()
                        adapter.notifyDataSetChanged()

                    }

                }

                2 -> {
                    // setGone takes the inverse of each template flag, so the clear button,
                    // counter and required mark show exactly when their flags are true.
                    holder.setGone(R.id.llClear, !item.showClearTextType2)
                    holder.setGone(R.id.tvNum, !item.showNumType2)
                    holder.setText(R.id.tvTitle, item.title)
                    holder.setGone(R.id.tvNotNull, !item.notNull)
                    val etContent = holder.getView<EditText>(R.id.edittext)
                    etContent.hint = item.inputPrompt
                    // Setting empty text runs the watcher below, which also stores an empty
                    // answer.
                    holder.getView<View>(R.id.llClear).setOnClickListener {
                        etContent.setText("")
                    }
                    // A recycled row's EditText still holds the watcher of the field it showed before.
                    (etContent.tag as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
                    etContent.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {

                        }

                        // With the counter shown, maxType2 is always enforced. For example, with
                        // maxType2 50, pasting 60 characters deletes the last 10, and the watcher,
                        // run again by the delete, shows 50/50. Without the counter, -1 and 0 mean
                        // no limit.
                        override fun afterTextChanged(s: Editable) {
                            if (item.showNumType2) {
                                if (s.length > item.maxType2) {
                                    s.delete(item.maxType2, s.length)
                                }
                                holder.setText(R.id.tvNum, "${s.length}/${item.maxType2}")
                            } else {
                                if (item.maxType2 != -1 && item.maxType2 != 0 && s.length > item.maxType2) {
                                    s.delete(item.maxType2, s.length)
                                }
                            }
                            // Stored after trimming, so the saved answer never exceeds the
                            // enforced limit.
                            sendRecordData["${item.itemType}${item.title}"] = s.toString()
                        }

                    }.also { etContent.tag = it })
                    // Resets the counter label to 0 over the maximum on each bind.
                    if (item.showNumType2) {
                        holder.setText(R.id.tvNum, "0/${item.maxType2}")
                    }
                }

                3 -> {
                    holder.setText(R.id.tvTitle, item.title)
                    holder.setGone(R.id.tvNotNull, !item.notNull)
                    // The PPT页数 row uses the counter view to show the unit 页; other rows show or
                    // hide it by showNumType3.
                    if (item.title == "PPT页数") {
                        holder.setGone(R.id.tvNumType3, false)
                        holder.setText(R.id.tvNumType3, "页")
                        holder.setTextColor(R.id.tvNumType3, Color.parseColor("#333333"))
                    } else {
                        holder.setGone(R.id.tvNumType3, !item.showNumType3)

                    }
                    val edittext = holder.getView<EditText>(R.id.edittext)
                    edittext.hint = item.inputPrompt
                    // A numeric keyboard is set for the 字数 and PPT页数 rows and for rows whose
                    // prompt states a cap with 字数不要超过 or 不超过. For any other title, inputPrompt
                    // must be non-null or the !! throws during binding.
                    if (item.title == "字数" || item.title == "PPT页数") {
                        edittext.inputType = InputType.TYPE_CLASS_NUMBER
                    } else {
                        if (item.inputPrompt!!.contains("字数不要超过") ||
                            item.inputPrompt!!.contains("不超过")
                        ) {
                            edittext.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                    }
                    // The counter starts from the length of whatever text the field currently
                    // holds.
                    if (item.showNumType3) {
                        holder.setText(
                            R.id.tvNumType3,
                            "${edittext.text.length}/${item.maxType3}"
                        )
                    }
                    (edittext.tag as? TextWatcher)?.let { edittext.removeTextChangedListener(it) }
                    edittext.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {

                        }

                        // Caps come from one of three sources: maxType3 with the counter, a
                        // non-zero maxType3 without it, or a number read from the prompt when
                        // maxType3 is -1 or 0. Any exception is caught and ignored, for example
                        // toInt on non-digit input or a prompt missing its expected marker. The
                        // answer is then not stored for that change.
                        override fun afterTextChanged(s: Editable) {
                            try {
                                if (item.showNumType3) {
                                    if (s.length > item.maxType3) {
                                        s.delete(item.maxType3, s.length)
                                    }
                                    holder.setText(
                                        R.id.tvNumType3,
                                        "${s.length}/${item.maxType3}"
                                    )
                                } else {
                                    // Without the counter, an explicit maxType3 limits the number
                                    // of characters, not the numeric value.
                                    if (item.maxType3 != -1 && item.maxType3 != 0) {
                                        if (s.length > item.maxType3) {
                                            s.delete(item.maxType3, s.length)
                                        }
                                    } else {
                                        // The cap is the text between 字数不要超过 and the next ）, so a
                                        // prompt ending in （字数不要超过800） gives 800. This branch must
                                        // come before the 不超过 one, because any prompt containing
                                        // 字数不要超过 also contains 不超过.
                                        if (item.inputPrompt!!.contains("字数不要超过")) {
                                            val numStr = item.inputPrompt
                                                ?.split("字数不要超过")
                                                ?.get(1)
                                                ?.split("）")
                                                ?.get(0)
                                            // A value above the cap is replaced by the cap itself,
                                            // so 950 becomes 800. setText runs this watcher again
                                            // with the new text before the answer is stored.
                                            if (TextUtils.isEmpty(s.toString()) == false
                                                && s.toString().toInt() > numStr!!.toInt()
                                            ) {
                                                edittext.setText(numStr)
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    edittext.text.toString()
                                                return@afterTextChanged
                                            }
                                            // A lone 0 is cleared, so zero can't be entered as a
                                            // count.
                                            if (s.length == 1) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return@afterTextChanged
                                                }
                                            }
                                            // A leading zero is stripped, so 05 becomes 5. setText
                                            // re-enters the watcher, which repeats this until no
                                            // leading zero remains.
                                            if (s.length > 0) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText(
                                                        s.toString()
                                                            .substring(1, s.toString().length)
                                                    )
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        edittext.text.toString()
                                                    return@afterTextChanged
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("不超过")) {
                                            // Same rules, with the cap taken from between 不超过 and
                                            // the next 字; 不超过500字 gives 500.
                                            val numStr = item.inputPrompt
                                                ?.split("不超过")
                                                ?.get(1)
                                                ?.split("字")
                                                ?.get(0)
                                            if (TextUtils.isEmpty(s.toString()) == false
                                                && s.toString().toInt() > numStr!!.toInt()
                                            ) {
                                                edittext.setText(numStr)
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    edittext.text.toString()
                                                return@afterTextChanged
                                            }
                                            if (s.length == 1) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return@afterTextChanged
                                                }
                                            }
                                            if (s.length > 0) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText(
                                                        s.toString()
                                                            .substring(1, s.toString().length)
                                                    )
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        edittext.text.toString()
                                                    return@afterTextChanged
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("小于")) {
                                            // Same rules with 小于; 小于300字 gives 300. A value equal
                                            // to the cap is kept, because only values above it are
                                            // replaced.
                                            val numStr = item.inputPrompt
                                                ?.split("小于")
                                                ?.get(1)
                                                ?.split("字")
                                                ?.get(0)
                                            if (TextUtils.isEmpty(s.toString()) == false
                                                && s.toString().toInt() > numStr!!.toInt()
                                            ) {
                                                edittext.setText(numStr)
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    edittext.text.toString()
                                                return@afterTextChanged
                                            }
                                            if (s.length == 1) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return@afterTextChanged
                                                }
                                            }
                                            if (s.length > 0) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText(
                                                        s.toString()
                                                            .substring(1, s.toString().length)
                                                    )
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        edittext.text.toString()
                                                    return@afterTextChanged
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("字以内")) {
                                            // Here the cap is everything before 字以内, so it parses
                                            // only when the prompt begins with the number, as in
                                            // 200字以内. Any leading words make toInt throw, and the
                                            // catch then drops every non-empty answer for this
                                            // row.
                                            val numStr = item.inputPrompt
                                                ?.split("字以内")
                                                ?.get(0)
                                            if (TextUtils.isEmpty(s.toString()) == false
                                                && s.toString().toInt() > numStr!!.toInt()
                                            ) {
                                                edittext.setText(numStr)
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    edittext.text.toString()
                                                return@afterTextChanged
                                            }
                                            if (s.length == 1) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return@afterTextChanged
                                                }
                                            }
                                            if (s.length > 0) {
                                                if (s.toString().substring(0, 1) == "0") {
                                                    edittext.setText(
                                                        s.toString()
                                                            .substring(1, s.toString().length)
                                                    )
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        edittext.text.toString()
                                                    return@afterTextChanged
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when no rule rewrote the text. The text is stored as
                                // typed, including an empty string after deletion.
                                sendRecordData["${item.itemType}${item.title}"] = s.toString()
                            } catch (e: Exception) {

                            }
                        }
                    }.also { edittext.tag = it })
                }


                else -> {

                }


            }


        }
    }

    /**
     * Finishes this screen when an EventRefresh with path EVENTREFRESH1 arrives on the main
     * thread; null events and other paths are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(refresh: EventRefresh?) {
        if (null != refresh) {
            if (refresh.path == EventRefresh.EVENTREFRESH1) {
                finish()
            }
        }
    }

    /**
     * Created empty at construction; init fills it with the template's items.
     */
    private val adapter = RecyclerAdapter(ArrayList())
    /**
     * Single slot for the custom option's typed text, shared by every option row and read when the
     * prompt is built.
     */
    var customOptionText = ""
    /**
     * Rebuilt from scratch on each generate tap and passed to CreationResultActivity.
     */
    var sendData = ""
    /**
     * Entries follow the order of info.content, which is the order minGanCi audits them.
     */
    var auditTexts = mutableListOf<String>()
    private var dialogCreation: DialogCreation = DialogCreation.newInstance()

    companion object {
        // Puts the template under the EXTRA_DATA key that init reads with !!.
        fun startActivity(context: Context, info: CreationListInfo) {
            val starter = Intent(context, CreationActivity::class.java)
            starter.putExtra("EXTRA_DATA", info)
            context.startActivity(starter)
        }
    }
}
