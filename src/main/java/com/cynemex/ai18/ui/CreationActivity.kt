/*
 * Shows one creation template passed in through the intent, collects the user's answers in its
 * rows and sends them to the AI service as a single Chinese prompt. init fills the header from the
 * template and gives its content items to a multi-type list adapter. Its type-1 choice grids,
 * type-2 text rows and type-3 numeric-or-text rows all write into the shared sendRecordData map,
 * keyed by itemType followed by title. The start listener checks that map, turns it into a
 * sentence, checks login, then sends the request from inside the getAiUseCount and ensureUsePay
 * blocks. A success stores a record, marks the template as having history, saves it and opens the
 * result screen, and the pending call is kept so onDestroy can cancel it.
 */
package com.cynemex.ai18.ui

import android.annotation.SuppressLint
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
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18.database.DatabaseSingle
import com.cynemex.ai18.database.entity.CreationListInfo
import com.cynemex.ai18.database.entity.CreationRecordInfo
import com.cynemex.ai18.databinding.ActivityCreationBinding
import com.cynemex.ai18.dialog.DialogCreation
import com.cynemex.ai18.dialog.PublicDialog
import com.cynemex.ai18.entity.CreationContentInfo
import com.cynemex.ai18.entity.EventRefresh
import com.cynemex.ai18.entity.IDialogCallBack
import com.cynemex.ai18.entity.IDialogCallBack2
import com.cynemex.ai18.entity.RefreshCreationListDataEventBus
import com.cynemex.ai18.entity.RefreshHistoryEventBus
import com.cynemex.ai18.ext.ensureUsePay
import com.cynemex.ai18.ext.getAiUseCount
import com.cynemex.ai18.net.CacheUtils
import com.cynemex.ai18.net.ai.AiInterface
import com.cynemex.ai18.net.util.SharePreferenceUtils
import com.cynemex.ai18.view.RecyclerSpaceItemDecoration
import h1.g_2
import kotlinx.coroutines.launch
import m1.n_2
import m1.r_2
import okhttp3.Call
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.a_2
import org.greenrobot.eventbus.c_2

/**
 * The template arrives in the intent under EXTRA_DATA, which the companion startActivity sets;
 * init must run before any listener or adapter bind, since they all read info.
 */
class CreationActivity : BaseActivity<ActivityCreationBinding>() {
    /**
     * Set once in init from the intent; the collect toggle and a successful request both change it
     * and write it back to the database.
     */
    lateinit var info: CreationListInfo

    /**
     * Holds the call handed over through onCancel while a request is running, so onDestroy can
     * cancel it; only the latest one is kept.
     */
    var mCall: Call? = null
    /**
     * Created with an empty list; init gives it the template's content items.
     */
    private val adapter = RecyclerAdapter(arrayListOf())
    /**
     * Option labels that contain this marker are shown with a line break in its place, and the
     * marker is stripped from the prompt just before it is sent.
     */
    val replaceStr = "!!!!!"  //用来换行的
    /**
     * Answers keyed by itemType followed by title, for example "1风格" for a type-1 item titled 风格.
     * Type-1 values are option indexes as text such as "2"; the other types hold the typed text.
     * Two items with the same type and title share one entry.
     */
    var sendRecordData: MutableMap<String, String> = mutableMapOf()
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
        "小红书风格笔记标题"
    )
    /**
     * One instance is reused for every request; the object that handles its ok and cancel is given
     * again before each show.
     */
    var dialogCreation: DialogCreation = DialogCreation.A()
    /**
     * Text of the custom field in type-1 rows. A single field serves all of them, so the last text
     * typed is used for every type-1 item whose selected option is the custom one.
     */
    var mString1 = ""

    /**
     * Looks up a drawable by name at run time; Android returns 0 when no drawable has that name.
     */
    private fun getImageResourceId(imageName: String): Int {
        return resources.getIdentifier(imageName, "drawable", packageName)
    }

    override fun isUserEvent(): Boolean = true

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_creation

    override fun isUserADControl(): Boolean = true

    override fun init() {
        // Keeps the keyboard hidden on entry and lets the window resize when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        n_2.b(this)
        //传过来的
        info = intent.getParcelableExtra("EXTRA_DATA")!!
        //返回
        viewBinding.b.setOnClickListener {
            finish()
        }

        //图片
        viewBinding.d.setImageResource(getImageResourceId(info.image))

        //标题
        viewBinding.j.text = info.title

        //简介
        viewBinding.g.text = info.introduction

        //收藏
        viewBinding.c.setImageResource(if (info.isCollect) R.mipmap.collect_new_s else R.mipmap.collect_new_n)
        //记录用户输入的参数

        info.content.filter {
            it.itemType == 1
        }.forEach {
            // Every type-1 item starts with its first option selected, stored as "0". That is why
            // isInputComplete skips them and why the grid highlights position 0 on first show.
            sendRecordData["${it.itemType}${it.title}"] = "0"
        }

        //内容加载
        viewBinding.e.layoutManager = LinearLayoutManager(this)
        viewBinding.e.adapter = adapter
        // toMutableList hands the adapter a copy, so its list is separate from info.content.
        adapter.setNewData(info.content.toMutableList())

        viewBinding.c.setOnClickListener {
            // Runs in the activity's lifecycleScope, so it is cancelled with the activity. The
            // flag is flipped, the time stamped and the row updated first; only then are the icon
            // redrawn and the refresh event posted.
            lifecycleScope.launch {
                info.isCollect = !info.isCollect  //值变换，修改本地数据库
                info.collectTime = System.currentTimeMillis()
                val dao = DatabaseSingle.getInstance().db.creationListInfoDao()
                dao.update(info)
                viewBinding.c.setImageResource(if (info.isCollect) R.mipmap.collect_new_s else R.mipmap.collect_new_n)
                a_2.c().l(RefreshCreationListDataEventBus())
            }
        }


        //发起创作
        viewBinding.f.setOnClickListener {
            // firstOrNull gives null when no such item exists, and the limit check below is then
            // skipped.
            val inputItem = info.content.filter {
                it.itemType != 1 && it.title.contains("字数") && it.notNull
            }.firstOrNull()
            when {
                // Required text is checked first, so an empty required field shows the fill-in
                // message even when the count is also too high.
                !isInputComplete() -> {
                    // 输入项未填写完整
                    ToastUtils.r("请把必填项填写完整！")
                    return@setOnClickListener
                }

                // Only the first required non-type-1 item whose title contains "字数" is checked. A
                // value over 1000 blocks the request before anything is built; text that is not a
                // number is not checked.
                inputItem != null && sendRecordData["${inputItem.itemType}${inputItem.title}"] != null && (sendRecordData["${inputItem.itemType}${inputItem.title}"]!!.toDoubleOrNull() ?: 0.0) > 1000 -> {
                    // 输入框中的数值大于1000
                    ToastUtils.r("要求字数不能大于1000！")
                    return@setOnClickListener
                }
            }


            // Builds one sentence: the opening names the template, then each answer adds
            // "title为value，". Example: template 微博文案 with 主题 typed as 旅行 gives 请帮我做一个微博文案，主题为旅行，
            // before the last comma is cut.
            var sendData = "请帮我做一个${info.title}，"
            info.content.forEach {
                // Choice items are appended unconditionally, as they hold an index from init or a
                // click; text items are skipped when empty, so blank optional fields leave no
                // trace.
                if (it.itemType == 1) {
                    // The stored value is an index into it.data. Example: "2" selects data[2]. The
                    // custom option gives the typed text instead.
                    val label = sendRecordData["${it.itemType}${it.title}"]?.let { index -> it.data?.get(index.toInt()) }
                    sendData += "${it.title}为${if (label == getString(R.string.zdy)) mString1 else label}，"
                } else {
                    if (!TextUtils.isEmpty(sendRecordData["${it.itemType}${it.title}"])) {
                        sendData += "${it.title}为${sendRecordData["${it.itemType}${it.title}"]}，"
                    }
                }
            }
            // Removes the last character, the trailing comma; the opening string ends with one, so
            // there is always a character to cut.
            sendData = sendData.substring(0, sendData.length - 1)

            // Without login nothing is sent. The dialog's ok opens LoginActivity, and loginEvent
            // closes this screen when an EventRefresh with path EVENTREFRESH1 arrives.
            if (!CacheUtils.isLogin()) {
                PublicDialog.y0(7).apply {
                    z0(object : IDialogCallBack {
                        override fun ok(txt: String) {
                            startActivity(Intent(this@CreationActivity, LoginActivity::class.java))
                        }
                    })
                }.show(supportFragmentManager, "PublicDialog")
            } else {
                // The request is started only from inside the block given to ensureUsePay, which
                // is itself inside the block given to getAiUseCount; if either never runs its
                // block, nothing is sent.
                this.getAiUseCount {
                    this.ensureUsePay {
                        // ok is left empty. cancel dismisses dialogCreation and shows the
                        // PublicDialog made here, whose ok finishes the activity and whose cancel
                        // shows dialogCreation again under its usual tag.
                        dialogCreation.B(object: IDialogCallBack2<String> {
                            override fun ok(data: String?) {
                            }

                            override fun cancel() {
                                PublicDialog.y0(6).apply {
                                    A0(object: IDialogCallBack2<String> {
                                        override fun ok(txt: String) {
                                            finish()
                                        }

                                        override fun cancel() {
                                            dialogCreation.show(supportFragmentManager, "dialogCreation")
                                        }

                                    })
                                }.run {
                                    dialogCreation.dismiss()
                                    show(supportFragmentManager, "PublicDialog6")
                                }
                            }

                        })
                        // The marker is removed only now, after the checks, and the same string is
                        // later stored in the record, so neither the request nor the saved prompt
                        // contains it.
                        sendData = sendData.replace(replaceStr, "")
                        // dialogCreation is shown before the call, and in the listener only
                        // onComplete dismisses it.
                        dialogCreation.show(supportFragmentManager, "dialogCreation")
                        AiInterface.requestResponse(
                            this,
                            sendData,
                            "",
                            object : AiInterface.Listener {
                                override fun onSucceed(data: String) {
                                    // The record is inserted first. info is then marked with
                                    // history, the sent prompt and the time and updated. After
                                    // that come the history refresh event and the SHOW_CREATION3
                                    // flag, and the result screen opens with the same record.
                                    lifecycleScope.launch {
                                        // 在这里执行数据库操作
                                        val dd = CreationRecordInfo(
                                            info.id,
                                            info.title,
                                            sendData,
                                            data,
                                            System.currentTimeMillis()
                                        )
                                        val dao = DatabaseSingle.getInstance().db.creationRecordInfoDao()
                                        dao.insert(dd)
                                        info.history = true
                                        info.messageContent = sendData
                                        info.historyTime = System.currentTimeMillis()
                                        DatabaseSingle.getInstance().db.creationListInfoDao()
                                            .update(info)
                                        a_2.c().l(RefreshHistoryEventBus())
                                        // Once this is true, later openings of this screen hide
                                        // the two views handled at the end of init.
                                        SharePreferenceUtils.put(
                                            "SHOW_CREATION3",
                                            true
                                        )

                                        CreationResultActivity.startActivity(this@CreationActivity, dd);
                                    }
                                }

                                override fun onToLongError() {
                                }

                                override fun onError(data: String) {
                                    // Error text exactly equal to "Canceled" shows nothing; any
                                    // other text is shown after the retry message.
                                    if ("Canceled" != data) {
                                        r_2.b(this@CreationActivity, "数据错误，请重试：" + data)
                                    }
                                }

                                override fun onComplete() {
                                    dialogCreation.dismiss()
                                }

                                override fun onCancel(call: Call?) {
                                    mCall = call
                                }
                            }
                        )
                    }
                }
            }
        }


        //广告加载
        adControl.v(viewBinding.a, this)

        // The flag is only written after a successful request; the cast expects the stored value
        // to be a Boolean.
        if (SharePreferenceUtils.get("SHOW_CREATION3", false) as Boolean) {
            viewBinding.h.visibility = View.GONE
            viewBinding.i.visibility = View.GONE
        }
    }

    /**
     * Checks only required items that are not choice grids; a missing key or an empty string
     * fails, while whitespace-only text passes. Choice items are seeded with "0" in init and never
     * emptied, so they need no check.
     */
    private fun isInputComplete(): Boolean {

        val checkData = info.content.filter { it.itemType != 1 && it.notNull }
        for (item in checkData) {
            val inputText = sendRecordData["${item.itemType}${item.title}"]
            if (inputText == null || inputText.isEmpty()) {
                // 其中一个输入项未填写
                return false
            }
        }
        return true
    }

    /**
     * 接收登录/注册成功后的回调
     * @param refresh EventRefresh 刷新对象
     */
    @c_2(threadMode = ThreadMode.MAIN)
    fun loginEvent(refresh: EventRefresh?) {
        // Finishes only for a non-null event whose path equals EVENTREFRESH1; every other event is
        // ignored.
        if (refresh != null && refresh.path == EventRefresh.EVENTREFRESH1) {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the last call handed over through onCancel, if there is one.
        mCall?.cancel()
    }

    /**
     * 创作列表展示
     */
    inner class RecyclerAdapter(data: MutableList<CreationContentInfo>) :
        BaseMultiItemQuickAdapter<CreationContentInfo, BaseViewHolder>(data) {
        /**
         * View type numbers match the content item's itemType: 1 is the choice grid, 2 a text
         * field with an optional counter and clear control, and 3 a field that may take digits and
         * read a limit from its prompt.
         */
        init {

            //添加项类型
            addItemType(1, R.layout.item_creation1)
            addItemType(2, R.layout.item_creation2)
            addItemType(3, R.layout.item_creation3)
        }


        /**
         * Binds by view type; each branch writes user input into sendRecordData under itemType
         * plus title, which is where the start listener and isInputComplete read it.
         */
        override fun convert(helper: BaseViewHolder, item: CreationContentInfo) {
            when (helper.itemViewType) {
                1 -> {
                    //标题
                    helper.setText(R.id.tvTitle, item.title)


                    // The custom text block of this row; its visibility is decided inside the
                    // grid's bind of the last option.
                    val linEditCustom = helper.getView<LinearLayout>(R.id.linEditCustom)
                    val editText = helper.getView<EditText>(R.id.edittext)
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Input is cut to 20 characters. Deleting from the Editable calls this
                        // method again, which then finds 20 or fewer and only updates the counter
                        // and mString1. Example: pasting 25 characters leaves 20 and shows 20/20.
                        override fun afterTextChanged(s: Editable) {
                            if (s.length > 20) {
                                s.delete(20, s.length)
                            }
                            helper.setText(R.id.tvNum, "${s.length}/20")
                            mString1 = s.toString()
                        }
                    })

                    //item中布局：内容也是一个列表（多个TextView）
                    val recyclerView: RecyclerView = helper.getView(R.id.recyclerView)
                    // A nested single-choice grid; item here is the outer content item, captured
                    // so each option can look up the selected index under its key.
                    val fixItemAdapter =
                        object : BaseQuickAdapter<String, BaseViewHolder>(
                            R.layout.item_creation_select
                        ) {
                            override fun convert(baseViewHolder: BaseViewHolder, item2: String) {
                                // The marker becomes a line break only on screen; the option data
                                // keeps it.
                                baseViewHolder.setText(
                                    R.id.tvName,
                                    item2.replace(replaceStr, "\n")
                                )

                                // The stored index is text such as "2"; it is parsed on every bind
                                // and compared with this option's position.
                                val selectedIndex =
                                    sendRecordData["${item.itemType}${item.title}"]?.toInt()
                                val b =
                                    selectedIndex != null && selectedIndex == baseViewHolder.layoutPosition
                                baseViewHolder.setBackgroundResource(
                                    R.id.llRootLayout,
                                    if (b)
                                        R.drawable.oval_item_creation_select1
                                    else
                                        R.drawable.oval_item_creation_select
                                )
                                baseViewHolder.setTextColor(
                                    R.id.tvName,
                                    Color.parseColor(if (b) "#ffffff" else "#A0A0FF")
                                )

                                // The custom field shows only when the last option is the
                                // custom-option string and is also the selected one. Example: four
                                // options with the custom one last and stored index "3" show the
                                // field; index "1" hides it.
                                val showEdit =
                                    selectedIndex != null && item2 == getString(R.string.zdy)
                                val lastIndex = item.data!!.size - 1
                                // Only the last option's bind changes the field, so its visibility
                                // follows that option alone.
                                if (lastIndex == baseViewHolder.layoutPosition) {
                                    linEditCustom.visibility =
                                        if (showEdit && lastIndex == selectedIndex) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    // Column count comes from the item; a new layout manager is set on every bind.
                    recyclerView.layoutManager = GridLayoutManager(context, item.spanCount)
                    // A rebound row drops the spacing it got on the last bind.
                    if (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                    recyclerView.addItemDecoration(
                        RecyclerSpaceItemDecoration(
                            item.spanCount,
                            g_2.a(context, 6.0f),
                            g_2.a(context, 8.0f)
                        )
                    )  //间距
                    recyclerView.adapter = fixItemAdapter
                    fixItemAdapter.setNewData(item.data?.toMutableList())


                    //单选
                    fixItemAdapter.setOnItemClickListener { adapter, view, position ->
                        sendRecordData["${item.itemType}${item.title}"] = position.toString()
                        // Redraws every option so the old choice loses its highlight and the
                        // custom field's visibility is worked out again.
                        adapter.notifyDataSetChanged()
                    }

                }

                2 -> {
                    // setGone with true hides the view, so the clear control and counter show only
                    // when their item flags are set.
                    helper.setGone(R.id.llClear, !item.showClearTextType2)  //清除输入文字
                    helper.setGone(R.id.tvNum, !item.showNumType2)   //显示字数

                    //标题
                    helper.setText(R.id.tvTitle, item.title)

                    //是否必填项
                    helper.setGone(R.id.tvNotNull, !item.notNull)

                    //输入框
                    val editText = helper.getView<EditText>(R.id.edittext)
                    editText.hint = item.inputPrompt
                    // Clearing goes through setText, so the watcher below runs and stores the
                    // empty string.
                    helper.getView<View>(R.id.llClear).setOnClickListener {
                        editText.setText("")
                    }
                    // A recycled row's EditText still holds the watcher of the field it showed before.
                    (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    // The watcher is kept in the view's tag so the next bind of this view can
                    // remove it first; without that, typing would also write into the entry of the
                    // item shown before.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // With the counter on, text is cut to maxType2 and the count shown;
                        // without it, maxType2 still cuts under the rule noted below. Example:
                        // maxType2 50 and 60 pasted characters leave 50 and show 50/50. The result
                        // is then stored under the item's key.
                        override fun afterTextChanged(s: Editable) {
                            if (item.showNumType2) {  //是否显示文字个数
                                if (s.length > item.maxType2) {
                                    s.delete(item.maxType2, s.length)
                                }
                                helper.setText(R.id.tvNum, "${s.length}/${item.maxType2}")
                            } else {
                                if (item.maxType2 != -1 && item.maxType2 != 0) {  //-1，不需要限制字数（0：错误值：按照-1处理）
                                    if (s.length > item.maxType2) {
                                        s.delete(item.maxType2, s.length)
                                    }
                                }
                            }
                            sendRecordData["${item.itemType}${item.title}"] =
                                s.toString()
                        }
                    }.also { editText.tag = it })
                    // Sets the counter to zero on bind, before any typing.
                    if (item.showNumType2) { //初识每个7/10
                        helper.setText(R.id.tvNum, "0/${item.maxType2}")
                    }
                }

                3 -> {
                    //标题
                    helper.setText(R.id.tvTitle, item.title)
                    //是否必填项
                    helper.setGone(R.id.tvNotNull, !item.notNull)

                    //单独的
                    if (item.title == "PPT页数") {
                        // The PPT页数 item shows the unit 页 in the counter's place instead of a
                        // count.
                        helper.setGone(R.id.tvNumType3, false)
                        helper.setText(R.id.tvNumType3, "页")
                        helper.setTextColor(R.id.tvNumType3, Color.parseColor("#333333"))
                    } else {
                        helper.setGone(R.id.tvNumType3, !item.showNumType3) //显示一般的  "/10"
                    }

                    //输入框
                    val editText = helper.getView<EditText>(R.id.edittext)
                    editText.hint = item.inputPrompt
                    // These titles and prompt phrases switch the field to digit input, which the
                    // prompt-based limits below parse with toInt.
                    if (item.title == "字数" || item.title == "PPT页数" || item.inputPrompt!!.contains("字数不要超过") || item.inputPrompt!!.contains(
                            "不超过"
                        )
                    ) {
                        editText.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    // Shows the current length over maxType3 when the counter is on.
                    if (item.showNumType3) { //初识每个7/10
                        helper.setText(
                            R.id.tvNumType3,
                            "${editText.text.toString().length}/${item.maxType3}"
                        )
                    }
                    (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    // Same tag pattern as type 2, so a recycled view drops the watcher of its
                    // previous item first.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        @SuppressLint("SetTextI18n")
                        override fun afterTextChanged(s: Editable) {
                            // Limits are tried in order: the counter limit, then maxType3 unless
                            // -1 or 0, then an upper value read from the prompt text. Any
                            // exception, for example toInt on text that is not a whole number,
                            // ends the call without storing this keystroke.
                            try {
                                if (item.showNumType3) {  //是否显示文字个数
                                    if (s.length > item.maxType3) {
                                        s.delete(item.maxType3, s.length)
                                    }
                                    helper.setText(R.id.tvNumType3, "${s.length}/${item.maxType3}")
                                } else {
                                    if (item.maxType3 != -1 && item.maxType3 != 0) {  //-1，不需要限制字数（0：错误值：按照-1处理）
                                        if (s.length > item.maxType3) {
                                            s.delete(item.maxType3, s.length)
                                        }
                                    } else {  //按输入提示中的上限限制数值
                                        if (item.inputPrompt!!.contains("字数不要超过")) {  //字数前不能出现0
                                            // The number sits between the marker and the
                                            // full-width closing parenthesis. Example: prompt
                                            // （字数不要超过500） gives 500, and typing 800 replaces the
                                            // text with 500.
                                            val maxCount =
                                                item.inputPrompt!!.split("字数不要超过")[1].split("）")[0]
                                            if (!TextUtils.isEmpty(s.toString()) && s.toString()
                                                    .toInt() > maxCount.toInt()
                                            ) {
                                                // setText runs this watcher again on the new text,
                                                // which stores it; the store that follows writes the
                                                // same value.
                                                editText.setText("$maxCount")
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    editText.text.toString()
                                                return
                                            }

                                            // A lone 0 is cleared, so the field never holds only
                                            // zero.
                                            if (s.isNotEmpty() && s.length == 1) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    editText.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return
                                                }
                                            }
                                            // A leading 0 is dropped one at a time, and each
                                            // setText runs the watcher again, so 005 becomes 05
                                            // and then 5.
                                            if (s.isNotEmpty()) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    val newString = s.toString()
                                                        .substring(1, s.toString().length)
                                                    editText.setText(newString)
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        editText.text.toString()
                                                    return
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("不超过")) {  //字数前不能出现0
                                            // The number lies between 不超过 and the next 字. Example:
                                            // 不超过300字 gives 300.
                                            val maxCount =
                                                item.inputPrompt!!.split("不超过")[1].split("字")[0]
                                            if (!TextUtils.isEmpty(s.toString()) && s.toString()
                                                    .toInt() > maxCount.toInt()
                                            ) {
                                                editText.setText("$maxCount")
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    editText.text.toString()
                                                return
                                            }

                                            if (s.isNotEmpty() && s.length == 1) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    editText.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return
                                                }
                                            }
                                            if (s.isNotEmpty()) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    val newString = s.toString()
                                                        .substring(1, s.toString().length)
                                                    editText.setText(newString)
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        editText.text.toString()
                                                    return
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("小于")) {  //字数前不能出现0
                                            // Example: 小于200字 gives 200; a typed 200 is kept,
                                            // since only larger values are replaced.
                                            val maxCount =
                                                item.inputPrompt!!.split("小于")[1].split("字")[0]
                                            if (!TextUtils.isEmpty(s.toString()) && s.toString()
                                                    .toInt() > maxCount.toInt()
                                            ) {
                                                editText.setText("$maxCount")
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    editText.text.toString()
                                                return
                                            }

                                            if (s.isNotEmpty() && s.length == 1) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    editText.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return
                                                }
                                            }
                                            if (s.isNotEmpty()) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    val newString = s.toString()
                                                        .substring(1, s.toString().length)
                                                    editText.setText(newString)
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        editText.text.toString()
                                                    return
                                                }
                                            }
                                        } else if (item.inputPrompt!!.contains("字以内")) {  //字数前不能出现0
                                            // Here the number is everything before 字以内, so the
                                            // prompt must start with it. Example: 500字以内 gives
                                            // 500; with text before the number, toInt throws and
                                            // the keystroke is not stored.
                                            val maxCount =
                                                item.inputPrompt!!.split("字以内")[0]

                                            if (!TextUtils.isEmpty(s.toString()) && s.toString()
                                                    .toInt() > maxCount.toInt()
                                            ) {
                                                editText.setText("$maxCount")
                                                sendRecordData["${item.itemType}${item.title}"] =
                                                    editText.text.toString()
                                                return
                                            }

                                            if (s.isNotEmpty() && s.length == 1) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    editText.setText("")
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        ""
                                                    return
                                                }
                                            }
                                            if (s.isNotEmpty()) {
                                                val substring = s.toString().substring(0, 1)
                                                if (substring == "0") {
                                                    val newString = s.toString()
                                                        .substring(1, s.toString().length)
                                                    editText.setText(newString)
                                                    sendRecordData["${item.itemType}${item.title}"] =
                                                        editText.text.toString()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when no rule rewrote the text; stores it under the
                                // item's key.
                                sendRecordData["${item.itemType}${item.title}"] =
                                    s.toString()

                            } catch (e: Exception) {
                            }

                        }

                    }.also { editText.tag = it })
                }

            }
        }

    }


    companion object {
        /**
         * init reads the extra back with getParcelableExtra under the same key and uses !!, so
         * opening this screen without it throws there.
         */
        fun startActivity(
            context: Context,
            info: CreationListInfo,
        ) {
            val intent = Intent(context, CreationActivity::class.java)
            intent.putExtra("EXTRA_DATA", info)
            context.startActivity(intent)
        }
    }

}
