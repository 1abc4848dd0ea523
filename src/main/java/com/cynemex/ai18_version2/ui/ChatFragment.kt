/*
 * Runs a chat screen. Typed or tapped text passes login, usage and payment checks, then an
 * optional word check and server audit. It is then appended as a user row, followed by a waiting
 * row while a streamed answer arrives through AiInterface callbacks. RecyclerAdapter draws each
 * row by role: 1 for the user, 0 for answers and 2 for waiting. The welcome row carries suggestion
 * links and a history entry. All rows live in adapter.data: isClearIndex and continuousPosition
 * cut that list into the context sent with each request, while historyCount, page and
 * lastHistoryChatInfoId page older rows in from the database.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.yalantis.ucrop.util.DensityUtil
import com.cynemex.ai18_version2.MyApplication
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.databinding.FragmentChatAiBinding
import com.cynemex.ai18_version2.dialog.DialogTipAi2
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.EventRefresh
import com.cynemex.ai18_version2.entity.ModelInfo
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
import com.cynemex.ai18_version2.util.StatusBarUtils
import com.cynemex.ai18_version2.util.ToastUtils2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : BaseFragment<FragmentChatAiBinding>() {

    /**
     * Set in onDestroy; the audit and response callbacks check it and return early, so late
     * results do not touch views of a destroyed fragment.
     */
    var onDestroyFlag = false
    private lateinit var mInfo: ModelInfo
    /**
     * Built when the fragment is constructed; as an inner class it reads fragment state such as
     * page and historyCount while binding rows.
     */
    private val adapter = RecyclerAdapter(R.layout.fragment_chat_ai22)
    /**
     * Set true in initSend and cleared only in onComplete, so sendData refuses new text until the
     * current request reports completion.
     */
    private var isResponse:Boolean = false     //是否正在响应
    /**
     * Raised while the censor path runs. It is cleared by the audit callback, or, when a blocked
     * word is found locally, only by the tip dialog's callback.
     */
    var isResponseEnable:Boolean = false     //是否正在检测敏感词
    /**
     * Starts at 1 and grows after each non-empty history page; dele resets it. convert uses page
     * == 1 to pick the clickable history entry over the plain label.
     */
    private var page = 1 //刷新页码数
    /**
     * Holds the id of the first row from getModelTypeLast once setIsRefreshAndWelcome runs, and is
     * passed to getInfoInModelTypePage with each page request.
     */
    private var lastHistoryChatInfoId: Int =
        Int.MAX_VALUE     //加载历史记录的id
    /**
     * Stored row count for the model type, read once at start and zeroed by dele; getHistoryData
     * derives its offset from it.
     */
    private var historyCount = 0     //历史记录数量

    /**
     * Assigned in initView before any scroll; recyclerScrollToBottom depends on it being the
     * list's layout manager.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * -1 means no cut. Otherwise it is the adapter.data size when context was last cleared, and
     * filterContinuousList starts its slice there.
     */
    private var isClearIndex = -1

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_chat_ai
    }

    companion object {

        @JvmStatic
        fun newFragments(): ChatFragment {
            return ChatFragment()
        }
    }

    /**
     * Fills the edit box and sends str, but only after ensureLogin, getAiUseCount and ensureUsePay
     * each call their onSuccess in turn; if any step never succeeds, nothing is sent. Tapped
     * suggestions and EVENTREFRESH15 events come through here.
     */
    fun sendDates(str:String){
        if (!ClickFilter.isAllowed()) return
        requireActivity().ensureLogin(
            requireActivity(),
            onSuccess = {
                getAiUseCount(requireActivity(),
                    onSuccess = {
                        ensureUsePay(requireActivity(),
                            onSuccess = {
                                viewBinding.editText.setText(str)
                                sendData(str)
                            })
                    })
            })
    }

    /**
     * Replaces every row with a single role-0 row carrying mInfo.greeting, so dele can call it
     * right after clearing the list.
     */
    private fun addFirstWelcome() {
        var chatInfoList: MutableList<ChatInfo> = ArrayList()
        val firstSelfContent = ChatInfo(mInfo.modelType, 0, 0, "", mInfo.greeting, true, 0, "")
        chatInfoList.add(firstSelfContent)
        adapter.setNewData(chatInfoList)
    }

    /**
     * Binds ChatInfo rows to one layout that holds every row kind, switching sub-layouts by role
     * and flags.
     */
    inner class RecyclerAdapter(layoutId: Int) :
        BaseQuickAdapter<ChatInfo, BaseViewHolder>(layoutId) {

        /**
         * Rows are recycled, so each visibility is set both ways on every bind rather than only
         * for the matching case.
         */
        override fun convert(holder: BaseViewHolder, item: ChatInfo) {
            holder.setGone(R.id.tvTime, TextUtils.isEmpty(item.showTime))
            if (!TextUtils.isEmpty(item.showTime)) {
                holder.setText(R.id.tvTime, item.showTime)
            }
            // Answer text is rebound on each refresh, which is how streamed chunks appended to
            // content become visible.
            if (item.role == 0) {
                holder.setText(R.id.tvAiContent, item.content)
            }
            holder.getView<View>(R.id.meLayout).visibility = if (item.role == 1) View.VISIBLE else View.GONE
            if (item.role == 1) {
                holder.setText(R.id.tvMeContent, item.content)
            }
            holder.getView<View>(R.id.aiWaitingLayout).visibility =  if (item.role == 2) View.VISIBLE else View.GONE
            // The completion bar shows only for real answers, not for the welcome row, which has
            // isIgnore set.
            holder.getView<View>(R.id.answerCompleteLayout).visibility =  if (item.role == 0 && !item.isIgnore) View.VISIBLE else View.GONE
            // Before any history page is loaded the entry is clickable and loads the first page
            // itself; afterwards only the static label is shown.
            if (page == 1) {
                holder.getView<View>(R.id.historyLayoutClick2).visibility =  if (historyCount > 0 && item.isIgnore) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.historyLayout).visibility =  View.GONE
                if (historyCount > 0 && item.isIgnore){
                    holder.getView<View>(R.id.historyLayoutClick2).setOnClickListener {
                        KeyboardUtils.hideSoftInput(viewBinding.editText)
                        lifecycleScope.launch {
                            getHistoryData()
                        }
                        holder.getView<View>(R.id.historyLayoutClick2).visibility = View.GONE
                    }
                }
            } else {
                holder.getView<View>(R.id.historyLayout).visibility = if (historyCount > 0 && item.isIgnore) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.historyLayoutClick2).visibility = View.GONE
            }

            // The label text is chosen by page: a string resource on page 1, and a fixed Chinese
            // line afterwards.
            if (historyCount > 0 && item.isIgnore) {
                holder.setText(R.id.tvHistoryContent,if (page == 1) getString(R.string.xlkkwmdhy) else "以上是历史消息")
            }

            // The welcome row hides the normal answer bubble and shows the suggestion block
            // instead.
            if (item.role == 0 && item.isIgnore) {
                holder.getView<LinearLayout>(R.id.clickMore).setOnClickListener{
                    startActivity(
                        Intent(
                            requireActivity(),
                            NewsActivity::class.java
                        )
                    )
                }
                holder.getView<View>(R.id.aiLayout).visibility = View.GONE
                holder.getView<View>(R.id.linShowAIFirst).visibility = View.VISIBLE
                // At most five suggestion slots are filled from hotList. The size checks keep
                // short lists from indexing out of range.
                if (MyApplication.getInstance().hotList.size>0)
                holder.setText(
                    R.id.tvClick1,
                    MyApplication.getInstance().hotList.get(0)
                )
                if (MyApplication.getInstance().hotList.size>1)
                holder.setText(
                    R.id.tvClick2,
                    MyApplication.getInstance().hotList.get(1)
                )
                if (MyApplication.getInstance().hotList.size>2)
                holder.setText(
                    R.id.tvClick3,
                    MyApplication.getInstance().hotList.get(2)
                )
                if (MyApplication.getInstance().hotList.size>3)
                holder.setText(
                    R.id.tvClick4,
                    MyApplication.getInstance().hotList.get(3)
                )
                if (MyApplication.getInstance().hotList.size>4)
                holder.setText(
                    R.id.tvClick5,
                    MyApplication.getInstance().hotList.get(4)
                )
                // Click handlers read the TextView text at click time rather than hotList, so
                // they send whatever each slot currently shows.
                holder.getView<TextView>(R.id.tvClick1).setOnClickListener {
                    sendDates(holder.getView<TextView>(R.id.tvClick1).text.toString())
                }
                holder.getView<TextView>(R.id.tvClick2).setOnClickListener {
                    sendDates(holder.getView<TextView>(R.id.tvClick2).text.toString())
                }
                holder.getView<TextView>(R.id.tvClick3).setOnClickListener {
                    sendDates(holder.getView<TextView>(R.id.tvClick3).text.toString())
                }
                holder.getView<TextView>(R.id.tvClick4).setOnClickListener {
                    sendDates(holder.getView<TextView>(R.id.tvClick4).text.toString())
                }
                holder.getView<TextView>(R.id.tvClick5).setOnClickListener {
                    sendDates(holder.getView<TextView>(R.id.tvClick5).text.toString())
                }
            }else{
                holder.getView<View>(R.id.linShowAIFirst).visibility = View.GONE
                holder.getView<View>(R.id.aiLayout).visibility = if (item.role == 0) View.VISIBLE else View.GONE
            }
            // Copies this row's content, read at click time, so a streamed answer copies whatever
            // has arrived so far.
            holder.getView<View>(R.id.imgCopyVisibleAi).setOnClickListener {
                ChatBeanStore.copyToClipboard(
                    requireActivity(),
                    item.content
                )
                KeyboardUtils.hideSoftInput(viewBinding.editText)
            }
        }

        fun hideWaiting() {
            // The waiting row is last right after showWaiting. Once a response starts, onSucceed
            // type 0 has already appended the answer row, so the waiting row is second-to-last.
            // Only a waiting row is removed, so a later error leaves the messages.
            val waitingIndex =
                if (adapter.data[adapter.data.size - 1].role == 2) adapter.data.size - 1 else adapter.data.size - 2
            // Extra checks stop a removal when the computed index is -1 or the row there is not a
            // waiting row; for example, a single non-waiting row gives index -1 and nothing is
            // removed.
            if (adapter.data.size != 0 && adapter.data.size > waitingIndex && waitingIndex != -1 && adapter.data[waitingIndex].role == 2) {
                adapter.data.removeAt(waitingIndex)
            }
            // Refreshes and scrolls even when nothing was removed, so error paths still leave the
            // list at the bottom.
            adapter.notifyDataSetChanged()
            viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        }

        /**
         * Appends a role-2 placeholder with empty content, which convert draws as aiWaitingLayout;
         * filterContinuousList skips it by role.
         */
        fun showWaiting() {
            val content = ChatInfo("", 2, 0L, "", "", false, 0, "")
            adapter.data.add(content)
            adapter.notifyDataSetChanged()
            viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1) //将recyclerView定位到最后一行
        }
    }

    /**
     * Dispatches on refresh.path: EVENTREFRESH15 sends refresh.date through the same checks as a
     * suggestion tap, EVENTREFRESH23 hides the keyboard, and EVENTREFRESH24 rebinds all rows. Any
     * exception is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(refresh: EventRefresh?) {
        try {
            if (refresh != null && refresh.path == EventRefresh.EVENTREFRESH15) {
                val date = refresh.date
                sendDates(date)
            }else if (refresh != null && refresh.path == EventRefresh.EVENTREFRESH23) {
                KeyboardUtils.hideSoftInput(viewBinding.editText)
            }else if (refresh != null && refresh.path == EventRefresh.EVENTREFRESH24) {
                adapter.notifyDataSetChanged()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The flag is set before the call is cancelled, so any callback arriving after cancellation
     * already sees it.
     */
    override fun onDestroy() {
        onDestroyFlag = true
        super.onDestroy()
        AiInterface.mCall?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Index within the counted context entries; entries at or before it are left out of the next
     * request, and -1 sends them all.
     */
    private var continuousPosition = -1
    /**
     * Recreated on each tap of imgClickRight; the menu actions dismiss it through this reference.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Wires the header buttons, sets the keyboard mode and builds mInfo. It then sets up the list
     * and starts the coroutine that loads the history count and welcome row.
     */
    override fun initData() {
        viewBinding.imgClickMine.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    MineNewActivity::class.java
                )
            )
        }
        viewBinding.imgClickRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewBinding.editText)
            // The menu view is inflated anew on each tap, so its listeners always close over the
            // current popupWindow.
            var  view = layoutInflater.inflate(R.layout.pop_layout_chat, null)
            // Clear-context action: refused with a toast when every row is flagged isIgnore, that
            // is, when only the welcome row or history is present.
            view.findViewById<View>(R.id.linEdit).setOnClickListener {
                if (popupWindow != null && popupWindow!!.isShowing) popupWindow?.dismiss()
                var isChat = false
                for(info in adapter.data){
                    if (!info.isIgnore ){
                        isChat = true
                        break
                    }
                }
                if (!isChat){
                    ToastUtils2.showToast(requireActivity(), "暂无上下文关联")
                    return@setOnClickListener
                }
                val publicDialog = PublicDialog.newInstance(14)
                // Checks again when confirmed, since rows may change while the dialog is open;
                // stored history with refresh enabled also allows the clear.
                publicDialog.setCallback {
                    try {
                        var isChat = false
                        for(info in adapter.data){
                            if (!info.isIgnore ){
                                isChat = true
                                break
                            }
                        }
                        if (!isChat && !viewBinding.swipeRefresh.isEnabled){
                            ToastUtils2.showToast(requireActivity(), "暂无上下文关联")
                        }else{
                            // Clearing context stores the current size. Only rows added after this
                            // point are sent, counted afresh.
                            isClearIndex = adapter.data.size
                            continuousPosition = -1
                            ToastUtils2.showToast(requireActivity(), "清除上下文成功")
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                publicDialog.show(childFragmentManager,"pubdia9")
            }
            // Delete action: asks for confirmation with dialog 10 and then calls dele, or toasts
            // when there is neither a chat row nor stored history.
            view.findViewById<View>(R.id.linEdit2).setOnClickListener {
                popupWindow!!.dismiss()
                var isChat = false
                for(info in adapter.data){
                    if (!info.isIgnore ){
                        isChat = true
                        break
                    }
                }
                if (isChat || viewBinding.swipeRefresh.isEnabled){
                    val publicDialog = PublicDialog.newInstance(10)
                    publicDialog.setCallback {
                        dele()
                    }
                    publicDialog.show(childFragmentManager,"pubdia9")
                }else{
                    ToastUtils2.showToast(requireActivity(), "暂无对话")
                }
            }
            // Being focusable and outside-touchable lets a touch outside close the menu; it drops
            // 120 dp to the left and 8 dp up from the button.
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.isFocusable = true
            popupWindow?.isOutsideTouchable = true
            popupWindow?.showAsDropDown(viewBinding.imgClickRight,-DensityUtil.dip2px(requireActivity(),120f),-DensityUtil.dip2px(requireActivity(),8f))
        }
        // Keeps the keyboard hidden on entry and resizes the window so the input row stays above
        // it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        StatusBarUtils.setTransparent(requireActivity())
        // mInfo is lateinit and must be set before setIsRefreshAndWelcome and any send, which read
        // its modelType, greeting and system.
        mInfo = ModelInfo(
            getString(R.string.aidh),
            "common",
            "",
            "关注最新热点，随时了解最新动向！我是你的AI新鲜官！",
            0,
            "",
            0,
            ""
        )
        initView()
        lifecycleScope.launch {
            setIsRefreshAndWelcome(mInfo)
        }

    }

    /**
     * Enables pull-to-refresh only when stored rows exist, records the first stored id for paging,
     * then shows the welcome row.
     */
    private suspend fun setIsRefreshAndWelcome(info: ModelInfo) {
        val countModelType =
            DatabaseSingle.getInstance().db.chatInfoDao().getModelTypeCount(info.modelType)
        historyCount = countModelType
        viewBinding.swipeRefresh.isEnabled = countModelType > 0
        val chatInfoList = DatabaseSingle.getInstance().db.chatInfoDao().getModelTypeLast(info.modelType)
        if (chatInfoList != null && chatInfoList.isNotEmpty()) {
            lastHistoryChatInfoId =
                chatInfoList[0].id//第一条
        }
        addFirstWelcome() //初始化欢迎信息
    }

    /**
     * Called from onError in a coroutine to drop the failed exchange's row from both the list and
     * the database.
     */
    private suspend fun deleteErrorInfoDatabase(){
        try {
            // When the last row is the waiting row, the question before it is removed. Otherwise
            // the last row (a partial answer) is removed. The stored row is deleted by its time,
            // and any index error is swallowed.
            val index = if (adapter.data[adapter.data.size - 1].role == 2)adapter.data.size - 2 else adapter.data.size - 1
            val info = adapter.data[index]
            // The stored row is matched by its time value, the same value recordAndShow gave it.
            DatabaseSingle.getInstance().db.chatInfoDao().delete(info.time)
            adapter.data.removeAt(index)
            adapter.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stops the swipe spinner once a history load ends, whether or not rows were found.
     */
    private fun cancelLoading() {
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * Wipes the stored rows for the model type in a coroutine and resets list, paging and context
     * state at once, then cancels any request in flight. Exceptions are swallowed.
     */
    private fun dele() {
        try {
            var isChat = false
            for(info in adapter.data){
                if (!info.isIgnore ){
                    isChat = true
                    break
                }
            }
            if (isChat || viewBinding.swipeRefresh.isEnabled){
                lifecycleScope.launch {
                    DatabaseSingle.getInstance().db.chatInfoDao().delete(mInfo.modelType)
                }
                historyCount = 0
                page = 1
                adapter.data.clear()
                viewBinding.swipeRefresh.isEnabled = false
                addFirstWelcome()
                AiInterface.mCall?.cancel()
                // Resets the context cuts so that the fresh list is sent in full.
                isClearIndex = -1
                continuousPosition = -1
                ToastUtils2.showToast(requireActivity(), "删除成功")
            }else{
                ToastUtils2.showToast(requireActivity(), "暂无对话")
            }
        }catch (e:Exception){

        }
    }

    /**
     * Builds the request context in three steps: slice after isClearIndex, keep unflagged role-0/1
     * rows with id 0, then drop entries at or before continuousPosition. If what remains exceeds
     * twice the configured count, only the newest entry is sent. Example: config 3 gives a limit
     * of 6; 7 entries send only entry 6 and set continuousPosition to 5; two more entries later
     * send entries 6 to 8.
     */
    private fun filterContinuousList(): ArrayList<ChatInfo> {
        var chatInfoList = ArrayList<ChatInfo>()
        // By the time requestData runs, initSend has appended the question and waiting row, so a
        // slice after a clear holds at least the new question.
        if (isClearIndex > 0 && adapter.data.size > isClearIndex) {
            chatInfoList.addAll(adapter.data.subList(isClearIndex, adapter.data.size))
        }else{
            chatInfoList.addAll(adapter.data)
        }

        var filterInfoList = ArrayList<ChatInfo>()
        for (info in chatInfoList) {
            if (!info.isIgnore && (info.role == 0 || info.role == 1) && info.id == 0) {
                filterInfoList.add(info)
            }
        }

        // 跳过 continuousPosition 及之前的记录
        var resultFilterInfoList = ArrayList<ChatInfo>()

        var i = 0
        for (info in filterInfoList) {
            if (i > continuousPosition) {
                resultFilterInfoList.add(info)
            }
            i++
        }
        var afterList = ArrayList<ChatInfo>()

        // 超过配置的上下文条数时只保留最后一条，并推进 continuousPosition
        var continuousChat = CacheUtils.getConfigInt(SysConfigEnum.AITOOL_CONTINUOUS_CHAT_COUNT)*2

        if (resultFilterInfoList.size>continuousChat) {
            afterList.add(resultFilterInfoList[resultFilterInfoList.size-1])
            // Measured on filterInfoList rather than the trimmed list, so the cut is an absolute
            // index into the counted entries.
            continuousPosition = filterInfoList.size-2
        }else{
            afterList.addAll(resultFilterInfoList)
        }

        return afterList
    }

    /**
     * The layout manager must be in place before recyclerScrollToBottom runs.
     */
    private fun initView() {
        linearLayoutManager = LinearLayoutManager(requireActivity())
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = adapter
        // Each pull loads the next older page of stored rows.
        viewBinding.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                getHistoryData()
            }
        }
        // Same check chain as sendDates, but it sends the current edit box text.
        viewBinding.ivSend.setOnClickListener {
            if (!ClickFilter.isAllowed()) return@setOnClickListener
            requireActivity().ensureLogin(
                requireActivity(),
                onSuccess = {
                    getAiUseCount(requireActivity(),
                        onSuccess = {
                            ensureUsePay(requireActivity(),
                                onSuccess = {
                                    sendData(viewBinding.editText.text.toString())
                                })
                        })
                })
        }
    }

    /**
     * Any message posted to it focuses the edit box and opens the keyboard on the main thread;
     * failures are ignored.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                viewBinding.editText.isFocusable = true
                viewBinding.editText.isFocusableInTouchMode = true
                viewBinding.editText.requestFocus()
                KeyboardUtils.showSoftInput(viewBinding.editText)
            } catch (e: java.lang.Exception) {
            }
        }
    }
    /**
     * Gates run in order: network, empty text, a response in progress, and a pending check. Each
     * refusal toasts and returns, so the text stays in the box.
     */
    private fun sendData(str: String) {
        KeyboardUtils.hideSoftInput(viewBinding.editText)
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showToast(requireActivity(), "请检查网络链接")
            return
        }
        if (TextUtils.isEmpty(str)) {
            ToastUtils2.showToast(requireActivity(), "请输入文字")
            return
        }
        if (isResponse){ //正在响应中
            ToastUtils2.showToast(requireActivity(), "正在回答中，请回答完毕后再发送")
            return
        }
        if (isResponseEnable){ //正在检测敏感词中
            ToastUtils2.showToast(requireActivity(), "操作太快了！正在检测敏感词")
            return
        }
        // When enabled, a local blocked-word match shows a tip and stops. Otherwise the server
        // audit decides: flags 1 and -2 send, -1 shows a tip without sending, and other values do
        // nothing. UI work runs through runOnUiThread.
        if (CacheUtils.getConfigBoolean(SysConfigEnum.AITOOL_ENABLE_TEXTCENSOR.keyName, false)) {
            isResponseEnable = true
            //屏蔽词配置
            val blackConfig = CacheUtils.getConfig(SysConfigEnum.AITOOL_BLACK_WORDS.keyName, "")
            if (!TextUtils.isEmpty(blackConfig)) {
                if (ChatBeanStore.containsBlackWord(str, blackConfig)) {
                    val newInstance: DialogTipAi2 = DialogTipAi2.newInstance()
                    newInstance.setCallback {
                        isResponseEnable = false
                    }
                    newInstance.show(childFragmentManager, "DialogTipAiFirst222")
                    return
                }
            }

            AiInterface.contextAudit(str) { flag ->
                if (onDestroyFlag) return@contextAudit
                isResponseEnable = false
                requireActivity().runOnUiThread {
                    when (flag) {
                        1 -> {
                            initSend(str)
                        }
                        -2 -> {
                            initSend(str)
                        }
                        -1 -> {
                            val newInstance: DialogTipAi2 = DialogTipAi2.newInstance()
                            newInstance.setCallback {
                            }
                            newInstance.show(childFragmentManager, "DialogTipAiFirst222")
                        }
                    }
                }
            }
        }else{
            initSend(str)
        }
    }

    /**
     * The order matters: the question row is added and stored before requestData builds the
     * context, so the question itself is included, while the waiting row is left out by its role.
     */
    private fun initSend(str: String) {
        val time = System.currentTimeMillis()
        recordAndShow(
            mInfo.modelType, 1, time, str, true
        )
        viewBinding.editText.setText("")
        adapter.showWaiting()
        isResponse = true
        requestData() //网路请求
    }

    /**
     * The context is computed before switching to the network executor; the callbacks below then
     * change rows and state.
     */
    private fun requestData() {
        // The context list is built on the main thread, which alone changes the rows.
        val requestList: ArrayList<ChatInfo> = filterContinuousList()
        // The request is started on the network executor, and any exception while starting it is
        // only printed.
        AppExecutors.runNetworkIO() {
            try {
                val system = mInfo.system
                AiInterface.requestResponse2(requireActivity(), requestList, system, object :
                AiInterface.Listener4 {

                    override fun onToLongError() {
                        if (onDestroyFlag) return
                        // On a too-long error, moves the cut-off to the second-to-last counted
                        // entry so the retry sends only the last one. Example: 9 counted entries
                        // give position 7, and the retry sends entry 8. The count uses the rows
                        // after isClearIndex, as filterContinuousList does.
                        continuousPosition = adapter.data.drop(if (isClearIndex > 0 && adapter.data.size > isClearIndex) isClearIndex else 0).filter { !it.isIgnore && (it.role == 0 || it.role == 1) && it.id == 0 }.size-2
                        requestData()
                    }

                    override fun onError(errorType: Int, message: String?) {
                        if (onDestroyFlag) return
                        if ("Canceled" != message){ //主动取消的请求不提示
                            lifecycleScope.launch {
                                deleteErrorInfoDatabase()
                            }
                            // Error code 336104 gets its own toast. Connection failures
                            // get a network toast, and anything else echoes the message.
                            if (errorType == 336104) {
                                ToastUtils2.showToast(requireActivity(), "提示词有不当词汇，请修改后重试")
                            } else if (message.toString().contains("connection")) {
                                ToastUtils2.showToast(requireActivity(), "网络中断，请检查网络后稍后重试!")
                            } else {
                                ToastUtils2.showToast(requireActivity(), "数据错误，请重试：$message")
                            }
                            adapter.hideWaiting()
                        }
                    }

                    // The only reset of isResponse, so sending stays blocked until the request
                    // reports completion.
                    override fun onComplete() {
                        isResponse = false
                    }

                    // Type 0 adds the answer row and then removes the waiting row, now
                    // second-to-last. Type 1 appends a chunk to the last row, and any other type
                    // stores the last row.
                    override fun onSucceed(responseType: Int, responseContent: String) {
                        when(responseType){
                            // 开始回答
                            0->{
                                if (onDestroyFlag) return
                                try {
                                    recordAndShow(
                                        mInfo.modelType,
                                        0,
                                        System.currentTimeMillis(),
                                        responseContent,
                                        false
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                adapter.hideWaiting()
                            }
                            // 追加回答内容
                            1->{
                                if (onDestroyFlag) return
                                val chatInfo: ChatInfo =
                                    adapter.data[adapter.data.size - 1]
                                // Mutates the answer row in place; this depends on type 0 having
                                // already made it the last row.
                                chatInfo.content += responseContent
                                adapter.notifyDataSetChanged()
                                // 将recyclerView定位到最后一行
                                recyclerScrollToBottom()
                            }
                            // 回答结束，保存到数据库
                            else->{
                                if (onDestroyFlag) return
                                recyclerScrollToBottom() //最后的问题定位
                                val chatInfo: ChatInfo =
                                    adapter.data[adapter.data.size - 1]
                                // The answer is inserted only once the stream ends, so the stored
                                // row holds the full text.
                                lifecycleScope.launch {
                                    setDatabase(chatInfo)
                                }
                            }
                        }
                    }
                } )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Appends a row and scrolls to it. A user row gets an HH:mm stamp when more than five minutes
     * have passed since the previous row. Example: a previous row at 10:00:00 and a send at
     * 10:06:00 differ by 360000 ms, over 300000, so the stamp is 10:06. The welcome row's time 0
     * means the first question is always stamped.
     */
    private fun recordAndShow(
        modelType: String,
        role: Int,
        time: Long,
        content: String,
        isStart: Boolean
    ) {
        val showTime = if (role == 1 && adapter.data.size > 0 && time - adapter.data[adapter.data.size - 1].time > 5 * 60 * 1000) DateFormatUtils.format(
            time,
            "HH:mm"
        ) else ""
        val chatInfo = ChatInfo(modelType, role, time, showTime, content, false, 0, "")
        adapter.data.add(chatInfo)
        adapter.notifyDataSetChanged()
        viewBinding.recyclerView.scrollToPosition(adapter.data.size - 1)
        // isStart is true only for questions from initSend; answers are saved later by the final
        // onSucceed branch.
        if (isStart) {
            lifecycleScope.launch {
                setDatabase(chatInfo)
            }
        }
    }

    /**
     * Aligns the bottom of the last row with the bottom of the list: a 1600 px list and a 400 px
     * row give an offset of 1200. If that row is not laid out, the non-null assertion throws and
     * the catch scrolls 5000 px instead.
     */
    private fun recyclerScrollToBottom() {
        try {
            var offset = 0
            if (linearLayoutManager.childCount > 0) {
                val childAt =
                    linearLayoutManager.findViewByPosition(adapter.data.size - 1)
                offset = viewBinding.recyclerView.height - childAt!!.height
            }
            linearLayoutManager.scrollToPositionWithOffset(
                adapter.data.size - 1, offset
            ) //将recyclerView定位到最后一行
        } catch (e: Exception) {
            e.printStackTrace()
            viewBinding.recyclerView.smoothScrollBy(0, 5000)
        }
    }

    /**
     * Inserts one row through the DAO; callers launch it in lifecycleScope.
     */
    private suspend fun setDatabase(info: ChatInfo) {
        DatabaseSingle.getInstance().db.chatInfoDao().insert(info)
    }

    /**
     * Pages ten rows at a time from the end of the stored history. With historyCount 25: page 1
     * uses offset 15 and limit 10, page 2 offset 5 and limit 10, and page 3 offset -5 and limit 5.
     * A count of 8 gives offset -2 and limit 8 on the first page.
     */
    private suspend fun getHistoryData() {
        val offset: Int =
            historyCount - page * 10
        val limit = if (offset < 0) 10 - (0 - offset) else 10
        val listBean: List<ChatInfo> =
            DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypePage(
                mInfo.modelType, lastHistoryChatInfoId, limit, offset
            )
        if (!listBean.isEmpty()) {
            // Older rows are prepended so that the list stays in time order, and the clear point
            // moves with the rows it follows.
            adapter.data.addAll(0, listBean)
            if (isClearIndex > 0) isClearIndex += listBean.size
            adapter.notifyDataSetChanged()
            page++
        }
        cancelLoading()
        // Refresh turns off once a page returns fewer than ten rows or the offset reaches zero or
        // below, since nothing older remains.
        if (listBean.size<10 || offset <= 0){
            viewBinding.swipeRefresh.isEnabled = false
        }

    }

}
