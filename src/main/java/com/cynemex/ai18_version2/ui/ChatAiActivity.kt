/*
 * Runs one chat screen with an AI model: it shows a greeting row, loads stored history a page at a
 * time on pull-to-refresh, sends the user's text with a trimmed context list, and streams the
 * answer into the list. Rows in adapter.data have role 1 for the user, 0 for the AI and 2 for the
 * waiting placeholder, and isIgnore marks the greeting row, which is never sent as context. A
 * message goes through sendData, then initSend, then requestData, whose listener appends the first
 * chunk as a new row, adds later chunks to the last row and stores the finished row. isResponse,
 * isClearIndex and continuousPosition are shared by sending, clearing context and deleting, and
 * sendData refuses a new message until onComplete resets isResponse. When started with a plain
 * string instead of a ModelInfo, rows use the "definal" type, nothing is inserted into the
 * database and the string is handed to sendData at once.
 */
package com.cynemex.ai18_version2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.yalantis.ucrop.util.DensityUtil
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.databinding.ActivityChatAiBinding
import com.cynemex.ai18_version2.dialog.DialogTipAi2
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.IDialogCallBack2
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.entity.RefreshEventbus
import com.cynemex.ai18_version2.ext.ensureLogin
import com.cynemex.ai18_version2.ext.ensureUsePay
import com.cynemex.ai18_version2.ext.getAiUseCount
import com.cynemex.ai18_version2.net.AppExecutors
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.net.ai.AiInterface
import com.cynemex.ai18_version2.net.constants.SysConfigEnum
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.ClickFilter
import com.cynemex.ai18_version2.util.DateFormatUtils
import com.cynemex.ai18_version2.util.KeyboardUtils
import com.cynemex.ai18_version2.util.ModelCollectUtils
import com.cynemex.ai18_version2.util.StatusBarUtils
import com.cynemex.ai18_version2.util.StreamUtils
import com.cynemex.ai18_version2.util.ToastUtils2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * Ai聊天
 */
class ChatAiActivity : BaseActivity<ActivityChatAiBinding>() {
    /**
     * The next history page to load. getHistoryData raises it after each page that returns rows,
     * and convert uses the value 1 to choose the label on the history divider.
     */
    private var page = 1
    /**
     * Passed with the model type to getInfoInModelTypePage on every history query.
     * setIsRefreshAndWelcome replaces it with the id of the row that getModelTypeLast returns
     * first.
     */
    private var lastHistoryChatInfoId = Int.MAX_VALUE//初始化为Int型最大值
    /**
     * initSend sets it to true and onComplete sets it back to false. While it is true, sendData
     * and the header menu refuse to act, and the back button asks for confirmation.
     */
    internal var isResponse = false//是否正在生成内容
    internal val adapter = RecyclerAdapter(R.layout.item_chat_ai)
    /**
     * The list size when the context was last cleared, or -1 when it has not been cleared.
     * clearContext sets it, getHistoryData moves it forward by the number of prepended rows, and
     * dele resets it.
     */
    private var isClearIndex = -1
    /**
     * An index into the filtered context list, not into adapter.data. Filtered rows at or before
     * it are left out of the next request. Clearing, deleting and a too-long reply all reset or
     * recompute it.
     */
    internal var continuousPosition = -1//连续聊天的之前那条
    /**
     * sendData sets it to true before the local blacklist check and the remote audit. The audit
     * callback clears it, and so does the callback of the blacklist dialog.
     */
    var isResponseEnable = false//是否正在等待敏感词审核
    /**
     * Set to true in init for commonSearch models. convert then uses the fixed avatar and skips
     * the greeting layout.
     */
    var mFlagType = false//是否是通用搜索模型
    /**
     * Hidden by dele and shown whenever a row is added or history loads. The safe calls do nothing
     * while the field is null.
     */
    var imgviewRight: ImageView? = null
    /**
     * Set at the start of onDestroy. Every network callback checks it first, so none of them
     * touches the list or the views after that.
     */
    var onDestroyFlag = false
    /**
     * Assigned once in init, either from the intent or as a plain assistant model. constantEvent
     * can later overwrite its title, type, greeting and prompt.
     */
    lateinit var info: ModelInfo
    /**
     * A non-empty value switches the screen to one-off mode. Rows are typed "definal", no system
     * prompt is sent and no row is inserted into the database.
     */
    internal var mStrSendInit = ""
    /**
     * The number of stored rows for the model type, read in setIsRefreshAndWelcome and reset to
     * zero by dele. It sets the page offsets in getHistoryData and decides whether convert shows
     * the history divider.
     */
    private var historyCount = 0
    private lateinit var linearLayoutManager: LinearLayoutManager

    companion object {
        /**
         * 获取AI聊天列表
         */
        @JvmStatic
        fun getModelList(context: Context): List<ModelInfo> {
            // Reads the model list from the assets file model.json, one ModelInfo for each array
            // entry, and marks each model with its saved favourite state. Any failure, such as a
            // missing file, an entry with no "title" or an element that is not an object
            // (optJSONObject gives null), is caught, and the result is then an empty list rather
            // than a partial one.
            try {
                val modelList = mutableListOf<ModelInfo>()
                val sb = StreamUtils.readStream(context.assets.open("model.json"))
                val jsonArray = JSONArray(sb.toString())
                val collectBeans = ChatBeanStore.getCollectBeans()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    // Only "title" is read with getString and throws when absent. The other keys
                    // fall back to empty strings, and the two numeric slots always start at 0.
                    val modelInfo = ModelInfo(
                        jsonObject.getString("title"),
                        jsonObject.optString("modelType"),
                        jsonObject.optString("greeting"),
                        jsonObject.optString("system"),
                        0,
                        jsonObject.optString("img"),
                        0,
                        jsonObject.optString("greeting2")
                    )
                    // 标记收藏状态
                    ModelCollectUtils.applyCollectState(modelInfo, collectBeans)
                    modelList.add(modelInfo)
                }
                return modelList
            } catch (e: Exception) {
                return mutableListOf()
            }
        }

        @JvmStatic
        fun startActivity(context: Context, info: ModelInfo) {
            // Starts the screen for a stored model. init reads this parcelable extra first.
            val intent = Intent(context, ChatAiActivity::class.java)
            intent.putExtra("EXTRA_DATA", info)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, str: String) {
            // Starts the screen in one-off mode. init takes this string only when no ModelInfo
            // extra is present, and then sends it as the first message.
            val intent = Intent(context, ChatAiActivity::class.java)
            intent.putExtra("EXTRA_DATA_CHAT_STR", str)
            context.startActivity(intent)
        }
    }

    /**
     * 自定义欢迎语
     */
    private fun addFirstWelcome() {
        // Replaces the whole list with a single greeting row. The row has role 0, time 0, id 0 and
        // isIgnore true, so filterContinuousList never sends it and the empty checks do not count
        // it.
        val list = ArrayList<ChatInfo>()
        if (!TextUtils.isEmpty(mStrSendInit)) {
            list.add(ChatInfo("definal", 0, 0, "", getString(R.string.wsndaidhzj_text2), true, 0, ""))
        } else {
            list.add(ChatInfo(info.modelType, 0, 0, "", info.greeting, true, 0, ""))
        }
        adapter.setNewData(list)
    }

    private fun cancelLoading() {
        viewBinding.swipeRefresh.isRefreshing = false
    }

    private fun dele() {
        var isEmpty = true
        // A list that holds only greeting rows counts as empty. The refresh check below keeps the
        // delete offered while older pages are still in the database.
        for (chatInfo in adapter.data) {
            if (!chatInfo.isIgnore) {
                isEmpty = false
            }
        }
        // 检查对话记录是否为空
        if (isEmpty && !viewBinding.swipeRefresh.isEnabled) {
            ToastUtils2.showToast(this, "暂无对话")
            return
        }
        // The database delete runs in a coroutine, but the list is cleared straight away on the
        // calling thread. The screen therefore does not wait for the stored rows to be removed.
        lifecycleScope.launch {
            val chatInfoDao = DatabaseSingle.getInstance().db.chatInfoDao()
            chatInfoDao.delete(info.modelType)
        }
        // Paging restarts from the first page, and refresh is turned off because no history is
        // left to pull.
        historyCount = 0
        page = 1
        adapter.data.clear()
        viewBinding.swipeRefresh.isEnabled = false
        if (!info.modelType.contains("commonSearch")) {
            addFirstWelcome()
        }
        imgviewRight?.visibility = View.GONE
        // Cancels a reply that may still be streaming. The "Canceled" error that follows is
        // ignored by onError.
        AiInterface.mCall?.cancel()
        isClearIndex = -1
        ToastUtils2.showToast(this, "删除成功")
    }

    internal suspend fun deleteErrorInfoDatabase() {
        // The row to drop depends on how far the reply got. If only the question and the waiting
        // placeholder were added, the placeholder is last and the question at size-2 is removed.
        // If a reply row was already appended (the first chunk removed the placeholder), the
        // partial reply at size-1 is removed instead. The list needs at least two items here.
        val j = if (adapter.data[adapter.data.size - 1].role == 2) {
            adapter.data.size - 2
        } else {
            adapter.data.size - 1
        }
        // The database row is found by its time stamp, which recordAndShow set when it built the
        // row.
        val chatInfo = adapter.data[j]
        val chatInfoDao = DatabaseSingle.getInstance().db.chatInfoDao()
        chatInfoDao.delete(chatInfo.time)
        adapter.data.removeAt(j)
        adapter.notifyDataSetChanged()
    }

    /**
     * 过滤出需要连续聊天的列表。
     * 1、过滤掉 数据库item.id != 0
     * 2、超过连续聊天条数时只取最后一条，并记录此刻position
     */
    private fun filterContinuousList(): ArrayList<ChatInfo> {
        val afterClearList = ArrayList<ChatInfo>()
        // isClearIndex is the list size at the moment context was cleared, moved on by history
        // prepended since. Anything before it is never sent again. A value of -1 or 0 means no
        // clear has happened.
        if (isClearIndex > 0 && adapter.data.size > isClearIndex) {
            afterClearList.addAll(adapter.data.subList(isClearIndex, adapter.data.size))
        } else {
            afterClearList.addAll(adapter.data)
        }
        // 第一步：过滤数据
        val validRoleList = afterClearList
            .filter { !it.isIgnore && (it.role == 0 || it.role == 1) && it.id == 0 }
        //第2步：只保留缓存的position之后的数据
        val remainderList = ArrayList<ChatInfo>()
        validRoleList.forEachIndexed { index, chatInfo ->
            if (index > continuousPosition) {
                remainderList.add(chatInfo)
            }
        }
        // 第3步：超过连续聊天条数时只取最后一条数据
        val continuousChatStack = ArrayList<ChatInfo>()
        // For example, with a configured count of 3 and 7 rows remaining, 7 > 6, so only the
        // newest row (the new question) is sent and continuousPosition becomes 5. On the next turn
        // the valid list has 9 rows, and indexes 6 to 8 are sent: that question, its answer and
        // the new question.
        if (remainderList.size > CacheUtils.getConfigInt(SysConfigEnum.AITOOL_CONTINUOUS_CHAT_COUNT) * 2) {
            continuousChatStack.add(remainderList[remainderList.size - 1])
            continuousPosition = validRoleList.size - 2
        } else {
            continuousChatStack.addAll(remainderList)
        }
        return continuousChatStack
    }

    //设置历史记录
    internal suspend fun getHistoryData() {
        // Computes the offset and limit of the page from the row count. With 23 stored rows, page
        // 1 gives offset 13 and limit 10, and page 2 gives offset 3 and limit 10. Page 3 gives
        // offset -7, so the limit shrinks to 3, and refresh is then switched off below.
        val offset = historyCount - (page * 10)
        var limit = 10
        if (offset < 0) {
            limit -= (0 - offset)
        }
        val chatInfoDao = DatabaseSingle.getInstance().db.chatInfoDao()
        val infoInModelTypeWithOffset = chatInfoDao
            .getInfoInModelTypePage(info.modelType, lastHistoryChatInfoId, limit, offset)
        if (infoInModelTypeWithOffset.isNotEmpty()) {
            // Older rows are put in front, ahead of the greeting row, which stays below them and
            // shows the history divider in convert.
            adapter.data.addAll(0, infoInModelTypeWithOffset)
            // The clear point moves with the rows it follows.
            if (isClearIndex > 0) isClearIndex += infoInModelTypeWithOffset.size
            adapter.notifyDataSetChanged()
            page++
            imgviewRight?.visibility = View.VISIBLE
        }
        cancelLoading()
        // Refresh stays on only while a full page came back and rows remain before the offset.
        if (infoInModelTypeWithOffset.size < 10 || offset <= 0) {//到了最后一页
            viewBinding.swipeRefresh.isEnabled = false
        }
    }

    private fun initSend() {
        // The question is added before the placeholder, so the placeholder ends up last.
        // filterContinuousList drops the role 2 placeholder and sends the question as the newest
        // context row.
        recordAndShow(
            if (TextUtils.isEmpty(mStrSendInit)) info.modelType else "definal",
            1,
            System.currentTimeMillis(),
            viewBinding.editText.text.toString()
        )
        viewBinding.editText.setText("")
        // Placeholder, busy flag and request must follow in this order, because
        // deleteErrorInfoDatabase and hideWaiting find rows by looking at the last positions of
        // the list.
        adapter.showWaiting()
        isResponse = true
        requestData()
    }

    private fun initView() {
        linearLayoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = adapter
        viewBinding.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch { getHistoryData() }
        }
        viewBinding.ivSend.setOnClickListener {
            // Ignores repeated taps, then refuses empty input before any login or payment step
            // runs.
            if (!ClickFilter.isAllowed()) return@setOnClickListener
            if (TextUtils.isEmpty(viewBinding.editText.text.toString())) {
                ToastUtils2.showToast(this, "请输入内容")
                return@setOnClickListener
            }
            // Each step calls the next only when its own check passes: login first, then reading
            // the usage count, then the payment check, and finally sendData.
            this.ensureLogin(this, {
                this.getAiUseCount {
                    this.ensureUsePay { sendData() }
                }
            })
        }
    }

    private fun clearContext() {
        // The first check only asks whether any message exists, regardless of refresh. The confirm
        // callback checks again, this time counting history that can still be loaded as content.
        var isEmpty = true
        for (chatInfo in adapter.data) {
            if (!chatInfo.isIgnore) {
                isEmpty = false
            }
        }
        // 检查对话记录是否为空
        if (isEmpty) {
            ToastUtils2.showToast(this, "暂无上下文关联")
            return
        }
        // Dialog type 14 asks for confirmation. Nothing changes until its callback runs.
        val dialog = PublicDialog.newInstance(14)
        dialog.setCallback {
            var isEmpty2 = true
            for (chatInfo in adapter.data) {
                if (!chatInfo.isIgnore) {
                    isEmpty2 = false
                }
            }
            // 检查对话记录是否为空
            if (isEmpty2 && !viewBinding.swipeRefresh.isEnabled) {
                ToastUtils2.showToast(this, "暂无对话")
            } else {
                // Only messages added after this point are sent as context, counted afresh.
                isClearIndex = adapter.data.size
                continuousPosition = -1
                ToastUtils2.showToast(this, "清除上下文成功")
            }
        }
        dialog.show(supportFragmentManager, "pubdia9")
    }

    /**
     * Appends one row, scrolls to it and, for a user message outside one-off mode, saves it. AI
     * rows go through the same path for the first chunk, but are saved only after the answer is
     * complete.
     */
    internal fun recordAndShow(modelType: String, role: Int, time: Long, content: String) {
        //超过5分钟之前的消息，则重新显示时间
        val showTime = if (role == 1 && adapter.data.size > 0
            && time - adapter.data[adapter.data.size - 1].time > 5 * 60000L
        ) {
            // Only user rows get a time label, and only when they come more than 5 minutes after
            // the previous row. The greeting row has time 0, so the first question after it always
            // gets a label, for example "14:07".
            DateFormatUtils.format(time, "HH:mm")
        } else ""
        val chatInfo = ChatInfo(modelType, role, time, showTime, content, false, 0, "")
        adapter.data.add(chatInfo)
        adapter.notifyDataSetChanged()
        imgviewRight?.visibility = View.VISIBLE
        viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        // Only user rows are saved here, in a coroutine that does not block the list update.
        if (TextUtils.isEmpty(mStrSendInit) && role == 1) lifecycleScope.launch { setDatabase(chatInfo) }
    }

    /** 滚动至底部*/
    internal fun recyclerScrollToBottom() {
        try {
            // Aligns the bottom of the last row with the bottom of the list, because its top may
            // be taller than the screen. For example, a list 1600 px high and a row 400 px high
            // give an offset of 1200.
            val offset = if (linearLayoutManager.childCount > 0) {
                val itemView =
                    linearLayoutManager.findViewByPosition(adapter.data.size - 1)!!
                viewBinding.recyclerView.height - itemView.height
            } else 0
            linearLayoutManager.scrollToPositionWithOffset(
                adapter.data.size - 1,
                offset
            )
        } catch (e: Exception) {
            // findViewByPosition gives null when the last row is not laid out, and the !! then
            // throws. The catch falls back to a long smooth scroll.
            e.printStackTrace()
            viewBinding.recyclerView.smoothScrollBy(0, 5000)
        }
    }

    internal fun requestData() {
        // The context is taken on the main thread, which alone changes the list.
        val requestList = filterContinuousList()
        // The request runs on the network executor, and the listener methods below work directly
        // on the list and the views.
        AppExecutors.runNetworkIO {
            try {
                AiInterface.requestResponse2(
                    this,
                    requestList,
                    if (TextUtils.isEmpty(mStrSendInit)) info.system else "",
                    object : AiInterface.Listener4 {
                        override fun onSucceed(type: Int, data: String) {
                            when (type) {
                                // Type 0 is the first chunk: a new AI row is added after the
                                // placeholder, and hideWaiting then removes the placeholder at
                                // size-2.
                                0 -> {
                                    if (onDestroyFlag) return
                                    try {
                                        recordAndShow(if (TextUtils.isEmpty(mStrSendInit)) info.modelType else "definal",0, System.currentTimeMillis(), data)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    adapter.hideWaiting()
                                }
                                // Type 1 adds a chunk to the last row, which is the AI row created
                                // by type 0.
                                1 -> {
                                    if (onDestroyFlag) return
                                    val chatInfo =
                                        adapter.data[adapter.data.size - 1]
                                    chatInfo.content = chatInfo.content + data
                                    adapter.notifyDataSetChanged()
                                    recyclerScrollToBottom()
                                }
                                else -> {
                                    // Any other type ends the answer. The complete text in the
                                    // last row is stored once, outside one-off mode.
                                    if (onDestroyFlag) return
                                    //回答完毕
                                    recyclerScrollToBottom()
                                    val chatInfo =
                                        adapter.data[adapter.data.size - 1]
                                    //加入到数据库
                                    if (TextUtils.isEmpty(mStrSendInit)) lifecycleScope.launch { setDatabase(chatInfo) }
                                }
                            }
                        }

                        override fun onToLongError() {
                            if (onDestroyFlag) return
                            // A too-long reply shrinks the context to the latest item, using the
                            // same size-2 rule over the same list after the clear point as
                            // filterContinuousList, and then retries. A lone item that is still too
                            // long comes back as onError.
                            continuousPosition =
                                adapter.data.drop(if (isClearIndex > 0 && adapter.data.size > isClearIndex) isClearIndex else 0)
                                    .filter { !it.isIgnore && (it.role == 0 || it.role == 1) && it.id == 0 }
                                    .size - 2
                            requestData()
                        }

                        // "Canceled" comes from the cancel calls in dele and onDestroy. The list
                        // is then left as it is, with no toast.
                        override fun onError(code: Int, message: String?) {
                            if (onDestroyFlag) return
                            // On a real failure, the question or the partial reply is removed from
                            // the list and the database, and the placeholder is removed too if it
                            // is still there.
                            if ("Canceled" != message) {
                                lifecycleScope.launch {
                                    deleteErrorInfoDatabase()
                                }
                                // This code gets its own message about wording in the prompt. A
                                // message that contains "connection" gets a network message, and
                                // anything else shows the raw message.
                                if (code == 336104) {
                                    ToastUtils2.showToast(this@ChatAiActivity, "提示词有不当词汇，请修改后重试")
                                } else if (message.toString().contains("connection")) {
                                    ToastUtils2.showToast(this@ChatAiActivity, "网络中断，请检查网络后稍后重试!")
                                } else {
                                    ToastUtils2.showToast(this@ChatAiActivity, "数据错误，请重试：$message")
                                }
                                adapter.hideWaiting()
                            }
                        }

                        // Clears the busy flag so that sending, the menu and a plain back press
                        // work again.
                        override fun onComplete() {
                            isResponse = false
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared by the send button and one-off mode. It checks the input again, because one-off mode
     * reaches this method without the button's checks.
     */
    internal fun sendData() {
        KeyboardUtils.hideSoftInput(viewBinding.editText)
        if (TextUtils.isEmpty(viewBinding.editText.text.toString())) {
            ToastUtils2.showToast(this, "请输入文字")
            return
        }
        if (isResponse) {
            ToastUtils2.showToast(this, "正在回答中，请回答完毕后再发送")
            return
        }
        if (isResponseEnable) {
            //正在等待敏感词审核
            ToastUtils2.showToast(this, "操作太快了！正在检测敏感词")
            return
        }
        // Censoring is switched on by cached configuration and is off when the key is missing.
        if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_ENABLE_TEXTCENSOR.keyName, false)) {
            // 调用敏感词
            isResponseEnable = true
            val configBlackWords = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.keyName, "")
            // The local blacklist is checked before any network audit. On a match, a dialog is
            // shown and isResponseEnable stays true until that dialog's callback runs.
            if (!TextUtils.isEmpty(configBlackWords) && ChatBeanStore.containsBlackWord(viewBinding.editText.text.toString(), configBlackWords)) {
                val tipAiDialog = DialogTipAi2.newInstance()
                tipAiDialog.setCallback { isResponseEnable = false }
                tipAiDialog.show(supportFragmentManager, "DialogTipAiFirst222")
                return
            }
            // The audit result decides what happens next. Results 1 and -2 both send the message,
            // -1 shows the warning dialog without sending, and any other value does nothing.
            // Sending runs on the UI thread through runOnUiThread.
            AiInterface.contextAudit(viewBinding.editText.text.toString()) { conclusionType ->
                if (onDestroyFlag) return@contextAudit
                isResponseEnable = false
                runOnUiThread {
                    when (conclusionType) {
                        1 -> initSend()
                        -1 -> {
                            val dialogTipAi2 = DialogTipAi2.newInstance()
                            dialogTipAi2.setCallback {  }
                            dialogTipAi2.show(supportFragmentManager, "DialogTipAiFirst222")
                        }
                        -2 -> initSend()
                    }
                }
            }
        } else {
            initSend()
        }
    }

    /**
     * Inserts one row. Callers launch it in lifecycleScope so the insert does not block the
     * caller.
     */
    internal suspend fun setDatabase(info: ChatInfo) {
        //加入到数据库
        DatabaseSingle.getInstance().db.chatInfoDao().insert(info)
    }

    /**
     * Prepares the first screen. It reads the stored row count and the id bound for paging, then
     * either shows the greeting or, for commonSearch, loads the first history page at once.
     * commonSearch has no greeting row.
     */
    private suspend fun setIsRefreshAndWelcome(info: ModelInfo) {
        if (TextUtils.isEmpty(mStrSendInit)) {
            val chatInfoDao = DatabaseSingle.getInstance().db.chatInfoDao()
            // Pull-to-refresh is enabled only when stored rows exist for this model type.
            historyCount = chatInfoDao.getModelTypeCount(info.modelType)
            viewBinding.swipeRefresh.isEnabled = historyCount > 0
            //获取最后一条数据
            val last = chatInfoDao.getModelTypeLast(info.modelType)
            if (!last.isNullOrEmpty()) {
                lastHistoryChatInfoId = last.first().id//获取最后一条数据id
            }
        } else {
            viewBinding.swipeRefresh.isEnabled = false
        }
        if (!info.modelType.contains("commonSearch")) {
            addFirstWelcome()
        } else {
            // commonSearch skips the greeting, so history is loaded straight away and the list is
            // scrolled to its newest row.
            getHistoryData()
            viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        }
    }

    /**
     * Each row layout holds every variant (time, AI answer, user message, waiting, greeting,
     * history divider), and convert shows or hides them by role and isIgnore.
     */
    inner class RecyclerAdapter(layoutResId: Int) :
        BaseQuickAdapter<ChatInfo, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ChatInfo) {
            helper.setGone(R.id.tvTime, TextUtils.isEmpty(item.showTime))
            if (!TextUtils.isEmpty(item.showTime)) {
                helper.setText(R.id.tvTime, item.showTime)
            }
            if (item.role == 0) {
                // For commonSearch models, content2 is shown when it is set, and content
                // otherwise.
                helper.setText(R.id.tvAiContent, if (info.modelType.contains("commonSearch") && !TextUtils.isEmpty(item.content2)) item.content2//普通搜索
                else item.content)
            }
            //用户问的信息
            helper.getView<View>(R.id.meLayout).visibility =
                if (item.role == 1) View.VISIBLE else View.GONE
            if (item.role == 1) {
                helper.setText(R.id.tvMeContent, item.content)
            }
            //加载动画
            helper.getView<View>(R.id.aiWaitingLayout).visibility =
                if (item.role == 2) View.VISIBLE else View.GONE
            // Avatars are looked up by the drawable name in info.img. The greeting layout shows
            // the greeting and the model's system prompt, and is used only for role 0 rows with
            // isIgnore.
            if (!mFlagType) {
                helper.getView<ImageView>(R.id.imgHeaderChat)
                    .setImageResource(resources.getIdentifier(info.img, "drawable", packageName))
                helper.getView<ImageView>(R.id.imgHeaderChatfirst)
                    .setImageResource(resources.getIdentifier(info.img, "drawable", packageName))
                helper.getView<ImageView>(R.id.imgHeaderChatfirst2)
                    .setImageResource(resources.getIdentifier(info.img, "drawable", packageName))
                helper.getView<ImageView>(R.id.headerImgLoading)
                    .setImageResource(resources.getIdentifier(info.img, "drawable", packageName))
                //自定义欢迎语
                if (item.role == 0 && item.isIgnore) {
                    helper.setText(R.id.tvAiContentfirst2, item.content)
                }
                if (item.role == 0 && item.isIgnore) {
                    helper.setText(R.id.tvAiContentfirst, info.system)
                }
                helper.getView<View>(R.id.firstLayout).visibility = if (item.role == 0 && item.isIgnore) View.VISIBLE else View.GONE
                helper.getView<View>(R.id.aiLayout).visibility = if (item.role == 0 && !item.isIgnore) View.VISIBLE else View.GONE
            } else {
                helper.getView<ImageView>(R.id.imgHeaderChat)
                    .setImageResource(R.mipmap.chat_leftimgheader)
                helper.getView<View>(R.id.aiLayout).visibility =
                    if (item.role == 0) View.VISIBLE else View.GONE
            }
            // The answer footer appears on real AI rows and never on the greeting row.
            helper.getView<View>(R.id.answerCompleteLayout).visibility =
                if (item.role == 0 && !item.isIgnore) View.VISIBLE else View.GONE
            //历史记录
            helper.getView<View>(R.id.historyLayout).visibility =
                if (historyCount > 0 && item.isIgnore) View.VISIBLE else View.GONE
            // The greeting row shows the divider only while stored history exists. Its text
            // changes once the first page has been loaded and page is past 1.
            if (historyCount > 0 && item.isIgnore) {
                helper.setText(
                    R.id.tvHistoryContent,
                    if (page == 1) getString(R.string.xlkkwmdhy) else "以上是历史消息"
                )
            }
            //copy
            helper.getView<View>(R.id.imgCopyVisibleAi).setOnClickListener { chatCopys(item.content) }
        }

        /**
         * Adds the role 2 placeholder with time 0, which convert draws as the loading animation.
         */
        fun showWaiting() {
            val chatInfo = ChatInfo("", 2, 0, "", "", false, 0, "")
            adapter.data.add(chatInfo)
            adapter.notifyDataSetChanged()
            viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        }

        fun hideWaiting() {
            // The placeholder (role 2) is last while waiting. Once a type 0 reply has been
            // appended after it, the placeholder is second to last. Only a placeholder is removed,
            // so a later error, when the first chunk already removed it, leaves the messages.
            val index = if (adapter.data[adapter.data.size - 1].role == 2) {
                adapter.data.size - 1
            } else {
                adapter.data.size - 2
            }
            // For example, with only the greeting in the list, the last row is not a placeholder,
            // so index becomes -1 and nothing is removed. The final role check keeps real messages
            // from being deleted.
            if (adapter.data.size != 0 && adapter.data.size > index && index != -1 && adapter.data[index].role == 2) {
                adapter.data.removeAt(index)
            }
            adapter.notifyDataSetChanged()
            viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        }
    }

    /**
     * Copies one message's text to the clipboard. The copy button in every row calls it.
     */
    fun chatCopys(str: String) = ChatBeanStore.copyToClipboard(this, str)

    /**
     * Handles model edits on the main thread. Tag 1000 reads the application's aiChatBean and tag
     * 1001 reads myCreateChatBean; both copy name, type, greeting and prompt into info and rewrite
     * the greeting rows. Later database queries then use the new modelType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun constantEvent(refreshEventbus: RefreshEventbus) {
        if (refreshEventbus.tag == 1000) {
            info.title = MyApplication.getInstance().aiChatBean.name
            info.modelType = MyApplication.getInstance().aiChatBean.modelType
            info.greeting = MyApplication.getInstance().aiChatBean.essentialinformation
            info.system = MyApplication.getInstance().aiChatBean.content
            for (item in adapter.data) {
                if (item.isIgnore) {
                    item.content = MyApplication.getInstance().aiChatBean.essentialinformation
                }
            }
            adapter.notifyDataSetChanged()
        } else if (refreshEventbus.tag == 1001) {
            info.title = MyApplication.getInstance().myCreateChatBean.name
            info.modelType = MyApplication.getInstance().myCreateChatBean.modelType
            info.greeting = MyApplication.getInstance().myCreateChatBean.essentialinformation
            info.system = MyApplication.getInstance().myCreateChatBean.content
            for (item in adapter.data) {
                if (item.isIgnore) {
                    item.content = MyApplication.getInstance().myCreateChatBean.essentialinformation
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun init() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        StatusBarUtils.setTransparent(this)
        val modelInfo =
            intent.getParcelableExtra<ModelInfo>("EXTRA_DATA")
        if (null == modelInfo) {
            // Without a ModelInfo extra, the string extra must be present. info is a plain assistant
            // with no prompt or picture, which the list rows read.
            mStrSendInit = intent.getStringExtra("EXTRA_DATA_CHAT_STR")!!
            info = ModelInfo(getString(R.string.aiznzj), "definal", "", "", 0, "", 0, "")
            setCustomTitle(getString(R.string.aiznzj))
        } else {
            info = modelInfo
            // commonSearch models get the second title and a header menu with two actions,
            // clearing context and deleting the conversation.
            if (info.modelType.contains("commonSearch")) {
                //ai工具的更多通用的样式
                mFlagType = true
                viewBinding.title.visibility = View.GONE
                viewBinding.imgSex.visibility = View.GONE
                viewBinding.secondTitle.visibility = View.VISIBLE
                viewBinding.imgClickRight.visibility = View.VISIBLE
                setChatRightEditModel {
                    //弹窗已显示则关闭
                    if (popupWindow != null && popupWindow!!.isShowing) {
                        // Tapping the header again while the popup is open only closes it.
                        popupWindow!!.dismiss()
                        return@setChatRightEditModel
                    }
                    if (isResponse) {
                        ToastUtils2.showToast(this, "正在回答中，请回答完毕后再操作")//正在回答 就不要删除了
                        return@setChatRightEditModel
                    }
                    if (isResponseEnable) {
                        //正在等待敏感词审核
                        ToastUtils2.showToast(this, "操作太快了")
                        return@setChatRightEditModel
                    }
                    // A new popup is built each time the menu opens and is stored in popupWindow,
                    // which the item clicks use to close it.
                    val view = layoutInflater.inflate(R.layout.pop_layout_chat, null)
                    val linEdit = view.findViewById<LinearLayout>(R.id.linEdit)
                    linEdit.setOnClickListener {
                        popupWindow!!.dismiss()
                        //弹出清除上下文dialog
                        clearContext()
                    }
                    val linEdit2 = view.findViewById<LinearLayout>(R.id.linEdit2)
                    linEdit2.setOnClickListener {
                        popupWindow!!.dismiss()
                        var isEmpty = true
                        for (chatInfo in adapter.data) {
                            if (!chatInfo.isIgnore) {
                                isEmpty = false
                            }
                        }
                        // 检查对话记录是否为空
                        if (isEmpty && !viewBinding.swipeRefresh.isEnabled) {//删除清空
                            ToastUtils2.showToast(this, "暂无对话")
                        } else {
                            val dialog = PublicDialog.newInstance(10)
                            // Dialog type 10 confirms the delete. continuousPosition is reset here
                            // because dele leaves it unchanged.
                            dialog.setCallback {
                                dele()//删除对话
                                adapter.notifyDataSetChanged()
                                continuousPosition = -1//连续聊天 清除
                            }
                            dialog.show(supportFragmentManager, "pubdia9")
                        }
                    }
                    popupWindow = PopupWindow(
                        view,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popupWindow!!.isFocusable = true
                    popupWindow!!.isOutsideTouchable = true
                    // The popup opens below the header icon, shifted 100 dp to the left and 8 dp
                    // up.
                    popupWindow!!.showAsDropDown(
                        viewBinding.imgClickRight,
                        -DensityUtil.dip2px(this, 100f),
                        -DensityUtil.dip2px(this, 8f)
                    )
                }
            } else {
                // For other models, title and gender icon are set only when the application knows
                // this model type.
                val myApplication = MyApplication.getInstance()
                if (myApplication.findAiChatByModelType(info.modelType) != null) {
                    viewBinding.title.text = info.title
                    viewBinding.imgSex.setImageResource(if (info.sex != "1") R.mipmap.sex1 else R.mipmap.sex2)
                }
            }
        }
        findViewById<ImageView>(R.id.imgClickFinish).setOnClickListener {// 左上角返回箭头的点击
            onBackPressed()
        }
        initView()
        // A stored model prepares history and the greeting in a coroutine. One-off mode shows the
        // fixed greeting, turns refresh off, fills the input and calls sendData directly,
        // bypassing the send button's login and usage checks.
        if (TextUtils.isEmpty(mStrSendInit)) {
            lifecycleScope.launch { setIsRefreshAndWelcome(info) }
        } else {
            addFirstWelcome()
            viewBinding.swipeRefresh.isEnabled = false
            viewBinding.editText.setText(mStrSendInit)
            sendData()
        }
    }

    /**
     * While an answer is streaming, back asks first. Confirming finishes the activity and
     * cancelling keeps it open.
     */
    override fun onBackPressed() {
        if (isResponse) {
            val dialog = PublicDialog.newInstance(6)
            dialog.setCancelCallback(object : IDialogCallBack2 {
                override fun ok(txt: String) = finish()
                override fun cancel() {}
            })
            dialog.show(supportFragmentManager, "PublicDialog6")
        } else {
            super.onBackPressed()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_chat_ai

    override fun useEventBus(): Boolean = true

    /**
     * The flag is set before super.onDestroy, so callbacks arriving during teardown return at
     * once.
     */
    override fun onDestroy() {
        onDestroyFlag = true
        super.onDestroy()
        // Cancels a reply that is still in progress. The "Canceled" error it causes is ignored by
        // onError.
        AiInterface.mCall?.cancel()
    }
}
