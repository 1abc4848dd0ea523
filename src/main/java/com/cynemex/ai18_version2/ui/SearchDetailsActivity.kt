/*
 * Runs a one-shot AI search screen: it takes a query from the launch extra or the text field,
 * answers it from stored rows when possible, and otherwise streams a new answer into tvContext.
 * sendMsg gates on login, usage and busy flags, then looks in the chat database for a stored
 * answer; on a miss, searchDateInit runs an optional text audit, initSend records the question,
 * and requestData streams the reply, whose final text recordAndShow stores. The flags isResponse,
 * isResponseEnable and onDestroyFlag are shared by the click handlers and network callbacks.
 * status switches the layout between entry (0), state 1 and answer (2) modes, and history fills a
 * two-column grid of past questions.
 */
package com.cynemex.ai18_version2.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.databinding.ActivitySearchDetailsBinding
import com.cynemex.ai18_version2.dialog.DialogTipAi2
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.IDialogCallBack
import com.cynemex.ai18_version2.entity.IDialogCallBack2
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.ext.ensureLogin
import com.cynemex.ai18_version2.ext.ensureUsePay
import com.cynemex.ai18_version2.ext.getAiUseCount
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.net.constants.SysConfigEnum
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.KeyboardUtils
import com.cynemex.ai18_version2.util.StatusBarUtils
import com.cynemex.ai18_version2.util.DateFormatUtils
import com.cynemex.ai18_version2.util.ToastUtils2
import com.shunlinxiangrj.bfbxiez.R
import kotlinx.coroutines.launch
import login.OneKeyLoginHelper

/**
 * The activity keeps all search state in its own fields, so a recreated instance starts with empty
 * history, no cached conversation key and both busy flags cleared.
 */
class SearchDetailsActivity : BaseActivity<ActivitySearchDetailsBinding>() {

    companion object {

        /**
         * The value passed as type becomes the initial query. init puts it in the name field and
         * searches at once when it is non-empty.
         */
        @JvmStatic
        fun startIntent(context: Context, type: String?) {
            val intent = Intent(context, SearchDetailsActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Query received from the launch intent. It is an empty string when the extra is missing, and
     * an empty value opens the entry screen with the keyboard.
     */
    var type = ""

    /**
     * Millisecond time saved by initSend and appended to "commonSearch" to form a new conversation
     * key.
     */
    var mTimeCache: Long = 0
    /**
     * Last row built by recordAndShow. requestData sends it as the only message, so it must be
     * assigned before a request starts.
     */
    var mInfo: ChatInfo? = null
    /**
     * Set first in onDestroy. The audit and streaming callbacks check it and return before
     * touching views of a finished activity.
     */
    var onDestroyFlag = false
    override fun init() {
        if (intent != null) {
            type = intent.getStringExtra("type") ?: ""
        }
        // ADJUST_RESIZE shrinks the window above the keyboard. STATE_HIDDEN keeps the keyboard
        // closed on entry; the delayed handler message opens it when there is no query.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        StatusBarUtils.setTransparent(this)
        // The query is copied into the field because sendMsg reads its text from the field and not
        // from type.
        viewBinding.name.setText(type)
        // Both back icons, one in each top bar, go through onBackPressed so the confirmation while
        // answering still applies.
        viewBinding.imgClickFinish.setOnClickListener {
            onBackPressed()
        }
        viewBinding.imgClickFinish222.setOnClickListener {
            onBackPressed()
        }
        viewBinding.imgClickSearch.setOnClickListener {
            if (isResponse) {
                ToastUtils2.showToast(this, "正在回答中，请回答完毕后再操作")
                return@setOnClickListener
            }

            sendMsg(true)
        }
        // Swaps back to the full header and scrolls to the top. The scroll listener then hides
        // tvClickZd again once scrollY is at most 90 dp.
        viewBinding.tvClickZd.setOnClickListener {
            if (isResponse) {
                ToastUtils2.showToast(this, "正在回答中，请回答完毕后再操作")
                return@setOnClickListener
            }
            viewBinding.relTop.visibility = View.GONE
            viewBinding.relTop222.visibility = View.VISIBLE
            viewBinding.scrollView.smoothScrollTo(0, 0)
        }

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the header
        // never switches while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewBinding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val measuredHeight1 =
                    viewBinding.scrollView.height + viewBinding.scrollView.scrollY
                val measuredHeight2 =
                    viewBinding.scrollView.getChildAt(0).height
                // tvClickZd becomes visible once the bottom is reached, meaning viewport height
                // plus scrollY is at least the child's height.
                if (measuredHeight1 >= measuredHeight2) {
                    viewBinding.tvClickZd.visibility = View.VISIBLE
                }
                // The threshold is 90 dp, which is 270 px at density 3. INVISIBLE keeps relTop222's layout
                // space while relTop is shown.
                if (scrollY > DensityUtil.dip2px(this, 90f)) {
                    viewBinding.relTop.visibility = View.VISIBLE
                    viewBinding.relTop222.visibility = View.INVISIBLE
                } else {
                    viewBinding.relTop.visibility = View.GONE
                    viewBinding.relTop222.visibility = View.VISIBLE
                    viewBinding.tvClickZd.visibility = View.GONE
                }
            }
        }

        // Opens the chat screen with an empty prompt. It continues the conversation under
        // modelTypeCache, which is empty if no search has been made yet.
        viewBinding.linClickChat.setOnClickListener {
            if (isResponse) {
                ToastUtils2.showToast(this, "正在回答中，请回答完毕后再操作")
                return@setOnClickListener
            }
            toChatActivityStr("")
        }

        // A passed query searches straight away. Otherwise the entry layout (status 0) is shown
        // and message 1 opens the keyboard after 200 ms.
        if (!TextUtils.isEmpty(type)) {
            sendMsg(true)
        } else {
            status(0)
            handler.sendEmptyMessageDelayed(1, 200)
        }
        // History loads in both cases, though its panel (linHistory) is visible only in status 0.
        history()
    }

    /**
     * Wires the clear button and the item clicks, then loads past questions in a coroutine.
     * Exceptions thrown while wiring are swallowed, but a failure inside the launched coroutine is
     * outside this try.
     */
    private fun history() {
        try {
            viewBinding.deleteimgs.setOnClickListener {
                if (isResponse) {
                    ToastUtils2.showToast(this, "正在回答中，请回答完毕后再操作")
                    return@setOnClickListener
                }
                // Dialog 8 is a confirmation. Its callback deletes rows by the same "commonSearch"
                // key used to load the list and switches to the empty state without reloading.
                val tipDialog8 = PublicDialog.newInstance(8)
                tipDialog8.setCallback { s ->
                    lifecycleScope.launch {
                        DatabaseSingle.getInstance().db.chatInfoDao().delete3("commonSearch")
                        viewBinding.deleteimgs.visibility = View.GONE
                        viewBinding.notDateLin.visibility = View.VISIBLE
                        viewBinding.relHistory.visibility = View.GONE
                    }
                }
                tipDialog8.show(supportFragmentManager, "PublicDialog8")
            }
            // Two columns, each cell being one past question bound by RecyclerAdapter.
            viewBinding.relHistory.layoutManager = GridLayoutManager(this, 2)
            viewBinding.relHistory.adapter = adapter
            // Only the view with id rootSearchHistory reports child clicks, so taps elsewhere in a
            // cell do nothing.
            adapter.addChildClickViewIds(R.id.rootSearchHistory)
            // Tapping a history entry puts its text into name and searches again. It can still hit
            // the cache in sendMsg.
            adapter.setOnItemChildClickListener { ba, _, i ->
                val item = ba.data[i] as ChatInfo
                viewBinding.name.setText(item.content)
                sendMsg(true)
            }
            // Keeps only question rows (role 1, not ignored, flagIsCreate 1) and drops repeated
            // texts, keeping the first occurrence in DAO order. Example: rows A, B, A give
            // contents [A, B] and two entries.
            lifecycleScope.launch {
                val listBean =
                    DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll2("commonSearch")
                // Cleared before refilling, so a repeated call does not pile up duplicates.
                mListBean.clear()
                val contents = arrayListOf<String>()
                val tempList = arrayListOf<ChatInfo>()
                listBean.forEach {
                    if (it.role == 1 && !it.isIgnore && it.flagIsCreate == 1) {
                        tempList.add(it)
                    }
                }
                tempList.forEach {
                    if (!contents.contains(it.content)) {
                        contents.add(it.content)
                        mListBean.add(it)
                    }
                }
                // The kept list is shown reversed, so for A, B the grid shows B then A. The delete
                // button and the empty view follow the count.
                adapter.setList(mListBean.reversed())
                if (mListBean.size > 0) {
                    viewBinding.deleteimgs.visibility = View.VISIBLE
                    viewBinding.notDateLin.visibility = View.GONE
                    viewBinding.relHistory.visibility = View.VISIBLE
                } else {
                    viewBinding.deleteimgs.visibility = View.GONE
                    viewBinding.notDateLin.visibility = View.VISIBLE
                    viewBinding.relHistory.visibility = View.GONE
                }

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Created when the activity is constructed, so history can attach it and add click ids during
     * init.
     */
    private val adapter = RecyclerAdapter(R.layout.adapter_search_details)

    /**
     * Binds only the question text into tvTitle. The timestamps and answer fields of ChatInfo are
     * not shown.
     */
    inner class RecyclerAdapter(
        layoutResId: Int
    ) : BaseQuickAdapter<ChatInfo, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ChatInfo) {
            holder.setText(R.id.tvTitle, item.content)
        }
    }

    /**
     * Deduplicated question rows shown in the history grid, rebuilt by each history call.
     */
    var mListBean: MutableList<ChatInfo> = arrayListOf()
    /**
     * True while the text audit is pending. The blacklist path clears it only from the warning
     * dialog's callback, so until then sendMsg answers with the audit toast.
     */
    var isResponseEnable = false
    /**
     * Trimmed query captured in sendMsg. The audit, the question row and the final answer row all
     * use this value, not the live field text.
     */
    var searchStr = ""
    /**
     * This is true from searchDateInit until onComplete, a cache hit or a refusal. The click
     * handlers and onBackPressed all check it.
     */
    @JvmField
    var isResponse = false
    /**
     * Rows recorded in this session only, used by recordAndShow to decide whether a time label is
     * due.
     */
    val list = mutableListOf<ChatInfo>()
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    private fun sendMsg(isSend: Boolean) {
        KeyboardUtils.hideSoftInput(viewBinding.name)
        // When not logged in, only the login prompt (dialog 7) is shown. The search is dropped, so
        // the user must trigger it again after logging in.
        if (!CacheUtils.isLogin()) {
            val tipDialog = PublicDialog.newInstance(7)
            tipDialog.setCallback(object : IDialogCallBack {
                override fun ok(txt: String) {
                    if (ChatBeanStore.isOneKeyLoginEnabled()) {
                        // The login helper is created on first use and reused on later prompts.
                        if (oneKeyLoginUtils == null) oneKeyLoginUtils = OneKeyLoginHelper()
                        oneKeyLoginUtils?.startLogin(this@SearchDetailsActivity)
                    } else {
                        startActivity(
                            Intent(
                                this@SearchDetailsActivity,
                                LoginActivity::class.java
                            )
                        )
                    }
                }
            })
            tipDialog.show(supportFragmentManager, "PublicDialog")
        } else {
            getAiUseCount {
                ensureUsePay {
                    if (TextUtils.isEmpty(viewBinding.name.text.toString().trim())) {
                        ToastUtils2.showToast(this, "请输入关键词")
                        return@ensureUsePay
                    }
                    if (isResponse) {
                        ToastUtils2.showToast(this, "正在回答中，请回答完毕后再发送")
                        return@ensureUsePay
                    }
                    if (isResponseEnable) {
                        ToastUtils2.showToast(this, "操作太快了！正在检测敏感词")
                        return@ensureUsePay
                    }
                    searchStr = viewBinding.name.text.toString().trim()
                    // Cache lookup: the first row matching the query gives a conversation key
                    // (modelType), and the rows under that key are scanned for a stored answer. A
                    // key with no rows, or with no usable answer, is deleted and a fresh search
                    // follows.
                    lifecycleScope.launch {
                        var isHaveInfoList = false
                        val listBean =
                            DatabaseSingle.getInstance().db.chatInfoDao()
                                .getInfoInModelTypeAll3(searchStr)
                        if (listBean.isNotEmpty()) {
                            Log.e("url", "查询数据infoList[0].modelType = ${listBean[0].modelType}")
                            val infoList = DatabaseSingle.getInstance()
                                .db.chatInfoDao()
                                .getInfoInModelTypeAll(listBean[0].modelType)
                            // An empty conversation is removed, isHaveInfoList stays false and the
                            // request proceeds below.
                            if (infoList.isEmpty()) {
                                DatabaseSingle.getInstance().db.chatInfoDao().delete3(listBean[0].modelType)
                                Log.e("url", "删除数据infoList[0].modelType = ${listBean[0].modelType}")
                            } else {
                                // When several rows qualify, the last one decides the text of tvContext.
                                // Setting modelTypeCache here makes a later chat continue the
                                // cached conversation.
                                infoList.forEach {
                                    if (!it.isIgnore && it.flagIsCreate == 2 && !TextUtils.isEmpty(it.content2)) {
                                        isHaveInfoList = true
                                        viewBinding.tvContext.text = it.content2
                                        status(2)
                                        try {
                                            modelTypeCache = listBean[0].modelType
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        isResponse = false
                                        viewBinding.name.isEnabled = true
                                        Log.e("url", "数据库有数据")
                                    }
                                }
                                if (!isHaveInfoList) {
                                    DatabaseSingle.getInstance().db.chatInfoDao().delete3(listBean[0].modelType)
                                    Log.e("url", "删除数据infoList[0].modelType = ${listBean[0].modelType}")
                                }
                            }
                        }
                        // Runs only on a cache miss. On a hit the stored answer is already shown
                        // and isResponse is false.
                        if (!isHaveInfoList) searchDateInit(isSend)
                    }
                }
            }
        }
    }

    /**
     * The isResponse flag is set and name is disabled before the audit, so taps made while the audit
     * runs are turned away. A refused query clears both again.
     */
    fun searchDateInit(isSend: Boolean) {
        viewBinding.name.isEnabled = false
        isResponse = true
        // The audit is used only when the config flag is true, with a default of false. With the
        // flag off the query goes straight to initSend.
        if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_ENABLE_TEXTCENSOR.keyName, false)) {
            isResponseEnable = true
            // A local blacklist check runs before the remote audit. It is skipped when the
            // configured word list is empty.
            val configBlackWords =
                CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.keyName, "")
            if (!TextUtils.isEmpty(configBlackWords) && ChatBeanStore.containsBlackWord(
                    searchStr,
                    configBlackWords
                )
            ) {
                isResponse = false
                viewBinding.name.isEnabled = true
                val dialog = DialogTipAi2.newInstance()
                dialog.setCallback {
                    isResponseEnable = false
                }
                dialog.show(supportFragmentManager, "DialogTipAiFirst222")
                return
            }
            // The result is ignored once the activity is destroyed. The rest runs on the main
            // thread because it touches views and shows dialogs. Results 1 and -2 go on to send,
            // -1 shows the warning dialog, and 0 does nothing else; both clear isResponse.
            AiInterface.contextAudit(searchStr) { result ->
                if (onDestroyFlag) return@contextAudit
                isResponseEnable = false
                runOnUiThread {
                    if (result == 0 || result == -1) {
                        isResponse = false
                        viewBinding.name.isEnabled = true
                    }
                    when (result) {
                        1 -> initSend(isSend)
                        0 -> {}
                        -1 -> {
                            val dialog = DialogTipAi2.newInstance()
                            dialog.setCallback {
                                isResponseEnable = false
                            }
                            dialog.show(supportFragmentManager, "DialogTipAiFirst222")
                        }
                        -2 -> {
                            initSend(isSend)
                        }
                    }
                }
            }
        } else {
            // No audit: isResponse is already true from the first step and is cleared by
            // onComplete or a cache hit.
            initSend(isSend)
        }
    }

    /**
     * Conversation key for the current answer. It is either "commonSearch" plus the millis from
     * initSend, or the modelType of a stored answer. toChatActivityStr passes it on so the chat
     * continues this conversation.
     */
    var modelTypeCache = ""

    /**
     * With isSend true a new key is made; for example millis 1000 gives "commonSearch1000". The
     * question is recorded with role 1 and flagIsCreate 1 before the answer panel is shown and the
     * request starts.
     */
    private fun initSend(isSend: Boolean) {
        if (isSend) {
            mTimeCache = System.currentTimeMillis()
            modelTypeCache = "commonSearch$mTimeCache"
            Log.e(
                "url",
                "数据库没有数据，生成recordAndShow 新数据1  modelTypeCache=${modelTypeCache}"
            )
            recordAndShow(
                modelTypeCache,
                1,
                System.currentTimeMillis(),
                searchStr,
                1,
                ""
            )
        }
        // Switches to the answer layout before any chunk arrives, so streamed text lands in a
        // visible tvContext.
        status(2)
        requestData()
    }

    /**
     * mInfo is set at once, while database work runs later in a coroutine, so requestData, called
     * right after, already sees the new question even if the insert has not happened.
     */
    @SuppressLint("SuspiciousIndentation")
    fun recordAndShow(
        modelType: String, role: Int, timestamp: Long, content: String,
        flagIsCreate: Int, content2: String
    ) {
        // A time label is shown on the first entry of this session, or on a question (role 1)
        // that comes more than 5 minutes (300000 ms) after the last entry. Example: last entry at
        // 10:00, question at 10:06 gives "10:06", and at 10:04 gives "".
        val time: String =
            if (list.size == 0) {
                DateFormatUtils.format(timestamp, "HH:mm")
            } else {
                if (role == 1 && list.size > 0 && timestamp - list[list.size - 1].time > 5 * 60 * 1000) {
                    DateFormatUtils.format(timestamp, "HH:mm")
                } else {
                    ""
                }
            }
        mInfo =
            ChatInfo(
                modelType,
                role,
                timestamp,
                time,
                content,
                false,
                flagIsCreate,
                content2
            )
        // Question rows (flagIsCreate 1) and answer rows take separate paths. Only a question can
        // end in a cache hit that cancels the running request.
        lifecycleScope.launch {
            // Before a question row is inserted, the cache is checked again. If an answer already
            // exists, it is shown, AiInterface.mCall is cancelled and the insert is skipped.
            if (flagIsCreate == 1) {
                val listNodeBean =
                    DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll3(content)
                if (listNodeBean.isNotEmpty()) {
                    var isCreate1 = false

                    val node = listNodeBean[0]
                    val infoList =
                        DatabaseSingle.getInstance()
                            .db.chatInfoDao()
                            .getInfoInModelTypeAll(node.modelType)
                    val listBean = mutableListOf<ChatInfo>()
                    infoList.forEach {
                        if (!it.isIgnore && it.flagIsCreate == 2) {
                            listBean.add(it)
                        }
                    }
                    listBean.forEach {
                        if (!TextUtils.isEmpty(it.content2)) {
                            isCreate1 = true
                            if (AiInterface.mCall != null) {
                                AiInterface.mCall?.cancel()
                            }
                            viewBinding.tvContext.text = it.content2
                            status(2)
                            try {
                                modelTypeCache = it.modelType
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            viewBinding.name.isEnabled = true
                            isResponse = false
                            Log.e("url", "recordAndShow 发现了数据12 ${modelTypeCache}  ${it.content}")
                        }
                    }
                    if (isCreate1) return@launch
                    // No stored answer was found, so the question is kept in memory and stored.
                    // mInfo can already refer to a later row if another call ran in between.
                    list.add(mInfo!!)
                    setDatabase(mInfo!!)
                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据1 生成成功  ${mInfo!!.modelType}")
                } else {
                    list.add(mInfo!!)
                    setDatabase(mInfo!!)
                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据1 生成成功   ${mInfo!!.modelType}")
                }
            } else {
                // An answer row is stored only when getInfoInModelTypeAll4 returns nothing for
                // this question and answer pair, which stops the same final text from being
                // inserted twice.
                val listBean1 =
                    DatabaseSingle.getInstance().db.chatInfoDao()
                        .getInfoInModelTypeAll4(content, content2)
                if (listBean1.isEmpty()) {
                    list.add(mInfo!!)
                    setDatabase(mInfo!!)
                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据2 生成成功   ${mInfo!!.modelType}")
                }
            }

        }
    }

    /**
     * Must be called from a coroutine; the record paths use lifecycleScope.
     */
    suspend fun setDatabase(info: ChatInfo) {
        DatabaseSingle.getInstance().db.chatInfoDao().insert(info)
    }

    @SuppressLint("SetTextI18n")
    private fun requestData() {
        // The request carries just the current question, so earlier turns are not sent as context.
        val listCache = arrayListOf<ChatInfo>()
        listCache.add(mInfo!!)
        // The request starts off the calling thread on the network executor. Exceptions thrown
        // while starting it are only printed, and the busy flag stays set.
        AppExecutors.runNetworkIO {
            try {
                AiInterface.requestResponse2(
                    this,
                    listCache,
                    "",
                    object : AiInterface.Listener4 {
                        override fun onSucceed(isEnd: Int, response: String) {
                            // The value of isEnd picks the action. 1 appends a chunk and scrolls
                            // to the end. 0 replaces the text. Any other value is the final text:
                            // it replaces tvContext and is stored as an answer row (role 0, flagIsCreate
                            // 2) under modelTypeCache.
                            when (isEnd) {
                                1 -> {
                                    if (onDestroyFlag) return
                                    viewBinding.scrollView.post {
                                        viewBinding.scrollView.fullScroll(
                                            ScrollView.FOCUS_DOWN
                                        )
                                    }
                                    viewBinding.tvContext.text =
                                        viewBinding.tvContext.text.toString() + response
                                }
                                0 -> {
                                    if (onDestroyFlag) return
                                    status(2)
                                    viewBinding.tvContext.text = response
                                }
                                else -> {
                                    if (onDestroyFlag) return
                                    viewBinding.scrollView.post {
                                        viewBinding.scrollView.fullScroll(
                                            ScrollView.FOCUS_DOWN
                                        )
                                    }
                                    viewBinding.tvContext.text = response

                                    recordAndShow(
                                        modelTypeCache,
                                        0,
                                        System.currentTimeMillis(),
                                        searchStr,
                                        2,
                                        response
                                    )
                                }
                            }
                        }

                        // Errors whose message is "Canceled" are silent. Other errors show a
                        // toast, with its own text for code 336104, and return to the entry
                        // layout.
                        override fun onError(code: Int, msg: String?) {
                            if (onDestroyFlag) return
                            if ("Canceled" == msg) {
                            } else {
                                if (code == 336104) {
                                    ToastUtils2.showToast(this@SearchDetailsActivity, "提示词有不当词汇，请修改后重试")
                                } else {
                                    ToastUtils2.showToast(this@SearchDetailsActivity, "数据错误，请重试：$msg")
                                }
                                status(0)
                            }
                        }

                        // An over-length error is ignored here: no toast, and no change to layout
                        // or flags.
                        override fun onToLongError() {
                        }

                        // This is the only path after a sent query that clears isResponse and
                        // turns name back on. The two error paths do not.
                        override fun onComplete() {
                            isResponse = false
                            viewBinding.name.isEnabled = true
                        }

                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Opening the chat goes through the login, usage and payment gates in that order. The title
     * comes from a string resource, and str is passed as the initial text.
     */
    fun toChatActivityStr(str: String) {
        ensureLogin(
            this,
            {
                getAiUseCount {

                    ensureUsePay {
                        val model = ModelInfo(
                            getString(R.string.aiznzj),
                            modelTypeCache,
                            str,
                            "", 0, "dh", 0, ""
                        )
                        ChatAiActivity.startActivity(this, model)
                    }
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBackPressed() {
        if (isResponse) {
            val tipDialog6 = PublicDialog.newInstance(6)
            tipDialog6.setCancelCallback(object : IDialogCallBack2 {
                override fun ok(txt: String) {
                    finish()
                }

                override fun cancel() {

                }
            })
            tipDialog6.show(supportFragmentManager, "PublicDialog6")
            return
        }
        super.onBackPressed()
    }

    /**
     * Message 1 shows the soft input for name. It is posted with a delay because showing the keyboard
     * generally needs the view attached and focused, which is not yet so during init.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Failures while opening the keyboard, such as a detached view, are swallowed so a
            // late message cannot crash.
            try {
                if (msg.what == 1) {
                    KeyboardUtils.showSoftInput(viewBinding.name)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The flag is set before cancelling so any callback that still arrives returns early instead
     * of updating views.
     */
    public override fun onDestroy() {
        onDestroyFlag = true
        if (AiInterface.mCall != null) {
            AiInterface.mCall?.cancel()
        }
        super.onDestroy()
    }


    /**
     * Codes are 0, 1 and 2. Each view here is visible for exactly one code, except relTop222, which shows
     * for 1 and 2. Code 0 also sets the dark background. tvClickZd is always hidden here.
     */
    fun status(code: Int) {
        viewBinding.rootLayout.setBackgroundColor(Color.parseColor(if (code == 0) "#080846" else "#F5F5F7"))
        viewBinding.tvClickZd.visibility = View.GONE
        viewBinding.relTop222.visibility = if (code == 0) View.INVISIBLE else View.VISIBLE
        viewBinding.relTop.visibility = if (code == 0) View.VISIBLE else View.GONE
        // In entry mode relTop gets the shape_null drawable; in the other modes, where the scroll
        // listener can show relTop over scrolled content, it gets the gradient drawable.
        viewBinding.relTop.setBackgroundResource(if (code == 0) R.drawable.shape_null else R.drawable.gradient_bg_080846_00007b)
        viewBinding.linHistory.visibility = if (code == 0) View.VISIBLE else View.GONE
        viewBinding.viewVisible1.visibility = if (code == 0) View.VISIBLE else View.GONE
        viewBinding.viewVisible4.visibility = if (code == 1) View.VISIBLE else View.GONE
        viewBinding.viewVisible5.visibility = if (code == 1) View.VISIBLE else View.GONE
        viewBinding.imgNotVisible6.visibility = if (code == 1) View.VISIBLE else View.GONE
        viewBinding.linAnswer.visibility = if (code == 2) View.VISIBLE else View.GONE
        viewBinding.linClickChat.visibility = if (code == 2) View.VISIBLE else View.GONE
    }

    /**
     * Layout resource for this screen, whose views are reached through viewBinding.
     */
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_search_details


}
