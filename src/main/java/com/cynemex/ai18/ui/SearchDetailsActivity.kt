/*
 * Runs a one-question AI search screen and shows the answer to a query taken from the launching
 * intent or typed into the input box. A stored answer from the chat database is reused when one
 * exists; otherwise a new request goes through AiInterface. sendMsg checks login and usage, looks
 * the query up in the database, and calls searchDateInit only when no stored non-empty answer was
 * shown. searchDateInit stores the question and starts the request, and onSucceed stores the
 * answer through recordAndShow. isResponse, mCall and onDestroyFlag are shared by the request
 * callbacks, back handling and onDestroy, and status switches the layout among states 0, 1 and 2.
 */
package com.cynemex.ai18.ui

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18.database.DatabaseSingle
import com.cynemex.ai18.database.entity.ChatInfo
import com.cynemex.ai18.databinding.ActivitySearchDetailsBinding
import com.cynemex.ai18.dialog.PublicDialog
import com.cynemex.ai18.entity.IDialogCallBack
import com.cynemex.ai18.entity.IDialogCallBack2
import com.cynemex.ai18.entity.ModelInfo
import com.cynemex.ai18.ext.ensureLogin
import com.cynemex.ai18.ext.ensureUsePay
import com.cynemex.ai18.ext.getAiUseCount
import com.cynemex.ai18.net.CacheUtils
import com.cynemex.ai18.net.ai.AiInterface
import kotlinx.coroutines.launch
import m1.g_2
import m1.n_2
import m1.o_2
import m1.q_2
import m1.r_2
import okhttp3.Call

class SearchDetailsActivity : BaseActivity<ActivitySearchDetailsBinding>() {

    /**
     * Set first thing in onDestroy. The request callbacks return early when it is true, so they do
     * not touch views of a destroyed screen.
     */
    var onDestroyFlag = false
    /**
     * Receives the call that AiInterface hands to onCancel. It is cancelled in onDestroy, and in
     * recordAndShow when a stored answer replaces the pending request.
     */
    var mCall: Call? = null
    /**
     * Holds the records this screen added in this session. recordAndShow reads the time of its
     * last entry to decide whether a new record gets a visible timestamp.
     */
    val list = mutableListOf<ChatInfo>()
    /**
     * The trimmed query captured by sendMsg. It is used as the content of both the question record
     * and the answer record.
     */
    var searchStr = ""
    /**
     * The key for a new search. For a time of 12345 ms, modelTypeCache becomes
     * "commonSearch12345", which separates this search's records from older ones.
     */
    var mTimeCache: Long = 0
    /**
     * Can be replaced by the modelType of a stored record when a cached answer is reused.
     * toChatActivityStr passes it on, so the chat screen gets the records of the search currently
     * shown.
     */
    var modelTypeCache: String = ""


    /**
     * Runs on the main thread. Only message 1 is handled, and init posts it 200 ms after the
     * screen opens with no query.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                when (msg.what) {
                    1 -> {
                        g_2.b(viewBinding.inputEdit)
                    }

                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context, searchStr: String?) {
            val intent = Intent(context, SearchDetailsActivity::class.java)
            intent.putExtra("type", searchStr)
            context.startActivity(intent)
        }

    }


    private val adapter = RecyclerAdapter(R.layout.adapter_search_details)
    /**
     * History entries with duplicate content removed, kept in database order. The grid shows them
     * reversed.
     */
    var mListBean: MutableList<ChatInfo> = ArrayList()
    var type = ""
    /**
     * Reads the query, fills the input box, wires the buttons and loads the history. The text must
     * be in the input box before sendMsg runs, because sendMsg and the request both read the box
     * and not the extra.
     */
    override fun init() {

        intent?.let {
            type = it.getStringExtra("type") ?: ""
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        n_2.b(this)

        viewBinding.inputEdit.setText(type)

        viewBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        viewBinding.closeButton.setOnClickListener {
            onBackPressed()
        }
        viewBinding.sendButton.setOnClickListener {
            sendMsg(true)
        }
        viewBinding.scrollToTopButton.setOnClickListener {
            viewBinding.topBar.visibility = View.GONE
            viewBinding.headerView.visibility = View.VISIBLE
            viewBinding.scrollView.smoothScrollTo(0, 0)
        }
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the bars do
        // not switch while scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            viewBinding.scrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // True once the view's height plus its scroll offset reaches the content
                    // height, which is the bottom. For example, height 1000 + scrollY 600 >=
                    // content 1600 shows the scroll-to-top button.
                    if (viewBinding.scrollView.getHeight() + viewBinding.scrollView.getScrollY() >= viewBinding.scrollView.getChildAt(
                            0
                        ).height
                    ) {
                        viewBinding.scrollToTopButton.visibility = View.VISIBLE
                    }

                    // Past 90 dp of scroll the compact top bar replaces the header. Scrolling back
                    // above that point restores the header and hides the scroll-to-top button
                    // again.
                    if (scrollY > DensityUtil.dip2px(this@SearchDetailsActivity, 90f)) {
                        viewBinding.topBar.visibility = View.VISIBLE
                        viewBinding.headerView.visibility = View.INVISIBLE
                    } else {
                        viewBinding.topBar.visibility = View.GONE
                        viewBinding.headerView.visibility = View.VISIBLE
                        viewBinding.scrollToTopButton.visibility = View.GONE
                    }
                }
            })
        }
        viewBinding.chatButton.setOnClickListener {
            // The empty string opens the chat with no preset text, only with modelTypeCache.
            toChatActivityStr("")
        }
        // A non-empty query from the intent starts a search right away. Without one the screen
        // starts in state 0.
        if (!TextUtils.isEmpty(type)) {
            sendMsg(true)
        } else {
            status(0)
            handler.sendEmptyMessageDelayed(1, 200)
        }

        history()
    }

    /**
     * Wires the clear button and the history grid, then fills the grid from the database in a
     * coroutine. Any exception raised while wiring is caught and ignored.
     */
    private fun history() {
        try {
            viewBinding.clearHistory.setOnClickListener {
                val dialog = PublicDialog.newInstance(8)
                dialog.setCallBack(object : IDialogCallBack {
                    override fun ok(txt: String) {
                        lifecycleScope.launch {
                            // Deletes the rows found under "commonSearch" and then switches the
                            // views to the empty state without reloading the list.
                            DatabaseSingle.getInstance().db.chatInfoDao().delete3("commonSearch")
                            viewBinding.clearHistory.visibility = View.GONE
                            viewBinding.emptyHistory.visibility = View.VISIBLE
                            viewBinding.historyList.visibility = View.GONE
                        }
                    }
                })
                dialog.show(supportFragmentManager, "PublicDialog8")
            }

            viewBinding.historyList.layoutManager = GridLayoutManager(this, 2)
            viewBinding.historyList.adapter = adapter

            adapter.addChildClickViewIds(R.id.rootSearchHistory)
            // A tapped entry is written into the input box before sendMsg runs, because sendMsg
            // reads the query from there.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as ChatInfo
                viewBinding.inputEdit.setText(item.content)
                sendMsg(true)
            }
            lifecycleScope.launch {
                val infoList = DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll2("commonSearch")
                mListBean.clear()
                var listContent = ArrayList<String>()
                // Keeps only question records (role 1, flagIsCreate 1, not ignored). The first
                // record with a given content wins, so contents A, B, A give the list A, B, which
                // the grid shows as B, A.
                infoList.filter {
                    it.role == 1 && !it.isIgnore && it.flagIsCreate == 1
                }.map {
                    if (!listContent.contains(it.content)) {
                        listContent.add(it.content)
                        mListBean.add(it)
                    }
                }
                adapter.setList(mListBean.reversed())
                if (mListBean.size > 0) {
                    viewBinding.clearHistory.visibility = View.VISIBLE
                    viewBinding.emptyHistory.visibility = View.GONE
                    viewBinding.historyList.visibility = View.VISIBLE
                } else {
                    viewBinding.clearHistory.visibility = View.GONE
                    viewBinding.emptyHistory.visibility = View.VISIBLE
                    viewBinding.historyList.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When flag is true, it creates a new key and stores the question record first. It then always
     * enters state 1, sets isResponse and sends the input box text as it stands.
     */
    fun searchDateInit(flag: Boolean) {
        if (flag) {
            // 以mTimeCache为key标识来区分新数据和旧数据
            mTimeCache = System.currentTimeMillis()
            modelTypeCache = "commonSearch" + mTimeCache
            Log.e("url", "数据库没有数据，生成recordAndShow 新数据1  modelTypeCache=" + modelTypeCache)
            recordAndShow(
                modelTypeCache,
                1,
                System.currentTimeMillis(),
                searchStr,
                1,
                ""
            )
        }
        status(1)
        isResponse = true
        AiInterface.requestResponse(
            this@SearchDetailsActivity,
            viewBinding.inputEdit.text.toString(),
            "",
            object : AiInterface.Listener {
                // Keeps the call so that it can be cancelled later from onDestroy or
                // recordAndShow.
                override fun onCancel(call: Call?) {
                    mCall = call
                }

                override fun onComplete() {
                    if (onDestroyFlag) return
                    isResponse = false
                    status(2)
                }

                override fun onError(data: String) {
                    if (onDestroyFlag) return
                    // A "Canceled" error, as produced after mCall.cancel(), leaves the screen as
                    // it is. Any other error shows the message and returns to state 0.
                    if ("Canceled" != data) {
                        r_2.b(this@SearchDetailsActivity, "数据错误，请重试：$data")
                        status(0)
                    }
                }

                override fun onToLongError() {
                }

                override fun onSucceed(data: String) {
                    // The stored "USE_NUMBERMY" counter is read as an Int and incremented before
                    // the onDestroyFlag check, so an answer that arrives after the screen closed
                    // is still counted.
                    var pgStart: Int = o_2.a("USE_NUMBERMY", 0) as Int
                    o_2.c("USE_NUMBERMY", ++pgStart)

                    if (onDestroyFlag) return

                    viewBinding.answerText.setText(data)

                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据2  modelTypeCache=" + modelTypeCache)
                    // 在onSucceed()中生成本地记录,展示，再更新数据库
                    recordAndShow(
                        modelTypeCache,
                        0,
                        System.currentTimeMillis(),
                        searchStr,
                        2,
                        data
                    )
                }
            })
    }

    /**
     * Builds a ChatInfo and saves it unless an equal record already exists. A question may instead
     * show a stored answer.
     */
    private fun recordAndShow(
        modelType: String,
        role: Int,
        time: Long,
        content: String,
        flagIsCreate: Int,
        content2: String
    ) {
        var showTime = ""
        // The first record in list always gets an HH:mm time. Later records get one only if they
        // are questions (role 1) arriving more than 300000 ms after the last record. For example,
        // 1,400,000 − 1,000,000 = 400,000 > 300,000 shows the time, and an answer never gets one
        // once list is non-empty.
        showTime = if (list.size == 0) {
            q_2.a(time, "HH:mm")
        } else {
            if (role == 1 && list.size > 0) {
                if (time - list[list.size - 1].time > 5 * 60 * 1000) {
                    q_2.a(time, "HH:mm")
                } else {
                    ""
                }
            } else {
                ""
            }
        }
        val chatInfo = ChatInfo(
            modelType,
            role,
            time,
            showTime,
            content,
            false,
            flagIsCreate,
            content2
        )
        // 老数据重新获取答案
        lifecycleScope.launch {
            // For a question, the first stored record with the same content gives a modelType. If
            // that modelType holds a non-ignored answer with non-empty content2, the pending
            // request is cancelled, the answer is shown and the key is adopted. Otherwise the new
            // question is saved.
            if (flagIsCreate == 1) {
                val infoList = DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll3(content)
                if (infoList.isEmpty()) {
                    list.add(chatInfo)
                    setDatabase(chatInfo)
                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据1 生成成功   ${chatInfo.modelType}")
                } else {
                    val infoListAnswer =
                        DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll(infoList[0].modelType)
                    var isExistence = false
                    if (infoListAnswer.isNotEmpty()) {
                        infoListAnswer.filter {
                            !it.isIgnore && it.flagIsCreate == 2
                        }.map {
                            if (!TextUtils.isEmpty(it.content2)) {
                                isExistence = true
                                mCall?.cancel()
                                viewBinding.answerText.setText(it.content2)
                                status(2)
                                try {
                                    modelTypeCache = it.modelType
                                } catch (e: Exception) {
                                }
                                isResponse = false
                                Log.e("url", "recordAndShow 发现了数据12 " + modelTypeCache + "  " + it.content)
                            }
                        }
                    }
                    if (!isExistence) {
                        list.add(chatInfo)
                        setDatabase(chatInfo)
                        Log.e("url", "数据库没有数据，生成recordAndShow 新数据1 生成成功  ${chatInfo.modelType}")
                    }

                }
            } else {
                // Saves an answer only if no record with the same content and content2 exists, so
                // repeating a search does not store the same answer twice.
                val infoListAnswer =
                    DatabaseSingle.getInstance().db.chatInfoDao()
                        .getInfoInModelTypeAll4(content, content2)
                if (infoListAnswer.isEmpty()) {
                    list.add(chatInfo)
                    setDatabase(chatInfo)
                    Log.e("url", "数据库没有数据，生成recordAndShow 新数据2 生成成功   ${chatInfo.modelType}")
                }
            }
        }
    }

    /**
     * Not logged in: dialog 7 leads to LoginActivity. Logged in: getAiUseCount and ensureUsePay
     * run first, then an empty trimmed query or a request already in progress stops here with a
     * message.
     */
    private fun sendMsg(flag: Boolean) {
        g_2.a(viewBinding.inputEdit)
        //先判断是否登录
        if (!CacheUtils.isLogin()) {
            val dialog = PublicDialog.newInstance(7)
            dialog.setCallBack(object : IDialogCallBack {
                override fun ok(txt: String) {
                    startActivity(Intent(this@SearchDetailsActivity, LoginActivity::class.java))
                }
            })
            dialog.show(supportFragmentManager, "PublicDialog")
        } else {//已登录的
            getAiUseCount {
                this.ensureUsePay(onSuccess = {
                    if (TextUtils.isEmpty(viewBinding.inputEdit.text.toString().trim())) {
                        r_2.b(this@SearchDetailsActivity, "请输入关键词")
                        return@ensureUsePay
                    }
                    if (isResponse) {
                        r_2.b(this@SearchDetailsActivity, "正在回答中，请回答完毕后再发送")
                    } else {

                        searchStr = viewBinding.inputEdit.text.toString().trim()
                        lifecycleScope.launch {
                            // Looks for an earlier search with this query. A stored non-empty
                            // answer is shown without a request. If none exists, that search's
                            // records are deleted so the new search starts clean. searchDateInit
                            // runs only when nothing was shown.
                            val infoList =
                                DatabaseSingle.getInstance().db.chatInfoDao().getInfoInModelTypeAll3(searchStr)

                            var isExistence = false
                            if (infoList.isEmpty()) {
                                // 需要重新获取数据

                            } else {
                                Log.e("url", "查询数据infoList[0].modelType = ${infoList[0].modelType}")

                                val infoListAnswer =
                                    DatabaseSingle.getInstance().db.chatInfoDao()
                                        .getInfoInModelTypeAll(infoList[0].modelType)
                                if (infoListAnswer.isEmpty()) {
                                    //需要删除
                                    DatabaseSingle.getInstance().db.chatInfoDao().delete3(infoList[0].modelType)
                                    Log.e("url", "删除数据infoList[0].modelType = ${infoList[0].modelType}")
                                } else {
                                    infoListAnswer.filter {
                                        !it.isIgnore && it.flagIsCreate == 2
                                    }.map {
                                        if (!TextUtils.isEmpty(it.content2)) {
                                            isExistence = true
                                            // 直接显示答案2
                                            viewBinding.answerText.setText(it.content2)
                                            status(2)
                                            try {
                                                modelTypeCache = infoList[0].modelType
                                            } catch (e: Exception) {
                                            }
                                            isResponse = false
                                            Log.e("url", "数据库有数据")
                                        }
                                    }
                                    if (!isExistence) {
                                        //需要删除
                                        DatabaseSingle.getInstance().db.chatInfoDao().delete3(infoList[0].modelType)
                                        Log.e(
                                            "url",
                                            "删除数据infoList[0].modelType = ${infoList[0].modelType}"
                                        )
                                    }
                                }


                            }
                            if (!isExistence) {
                                searchDateInit(flag)
                            }
                        }

                    }
                })
            }
        }
    }

    /**
     * Suspends while the record is inserted, so callers must run it inside a coroutine, as
     * recordAndShow does.
     */
    suspend fun setDatabase(chatInfo: ChatInfo) {
        DatabaseSingle.getInstance().db.chatInfoDao().insert(chatInfo)
    }

    /**
     * True from searchDateInit until onComplete or until a stored answer is shown. While true,
     * sending is refused and back asks for confirmation.
     */
    var isResponse: Boolean = false
    /**
     * During a response, back shows dialog 6. Its ok finishes the screen, after which onDestroy
     * cancels the call, and its cancel keeps the screen open.
     */
    override fun onBackPressed() {
        if (isResponse) {
            val dialog = PublicDialog.newInstance(6)
            dialog.setCallBack2(object : IDialogCallBack2 {
                override fun ok(txt: String) {
                    finish()
                }

                override fun cancel() {
                }
            })
            dialog.show(supportFragmentManager, "PublicDialog6")
            return
        }
        super.onBackPressed()
    }

    /**
     * The flag is set before cancelling, so callbacks triggered by the cancellation already see it
     * and return early.
     */
    override fun onDestroy() {
        onDestroyFlag = true
        if (mCall != null && mCall != null) {
            mCall!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * 0 is the start state, with a dark background, hint, intro and transparent top bar. 1 shows
     * the thinking, progress and result views, and 2 shows errorView and chatButton. Every state
     * hides the scroll-to-top button.
     */
    fun status(status: Int) {
        //根布局背景
        viewBinding?.rootLayout?.setBackgroundColor(
            if (status == 0) Color.parseColor("#080846") else Color.parseColor(
                "#F5F5F7"
            )
        )
        //隐藏置顶按钮
        viewBinding?.scrollToTopButton?.visibility = View.GONE
        //头部布局
        viewBinding?.headerView?.visibility = if (status == 0) View.INVISIBLE else View.VISIBLE
        //顶部布局
        viewBinding?.topBar?.visibility = if (status == 0) View.VISIBLE else View.GONE
        //顶部布局背景
        viewBinding?.topBar?.setBackgroundResource(
            if (status == 0) R.drawable.shape_null else R.drawable.gradient_bg_080846_00007b
        )
        viewBinding?.hintView?.visibility = if (status == 0) View.VISIBLE else View.GONE
        viewBinding?.introView?.visibility = if (status == 0) View.VISIBLE else View.GONE

        viewBinding?.thinkingView?.visibility = if (status == 1) View.VISIBLE else View.GONE
        viewBinding?.progressView?.visibility = if (status == 1) View.VISIBLE else View.GONE
        viewBinding?.resultLayout?.visibility = if (status == 1) View.VISIBLE else View.GONE

        viewBinding?.errorView?.visibility = if (status == 2) View.VISIBLE else View.GONE
        viewBinding?.chatButton?.visibility = if (status == 2) View.VISIBLE else View.GONE
    }

    /**
     * After login succeeds, the usage checks run again before ChatAiActivity opens. The ModelInfo
     * it receives carries modelTypeCache and str.
     */
    fun toChatActivityStr(str: String) {
        ensureLogin(
            onLoginSuccess = {
                getAiUseCount {
                    this.ensureUsePay(onSuccess = {
                        var modelInfo = ModelInfo(
                            getString(R.string.aiznzj),
                            modelTypeCache,
                            str,
                            "",
                            0,
                            "dh",
                            0,
                            ""
                        )
                        ChatAiActivity.startActivity(this@SearchDetailsActivity, modelInfo)
                    })
                }
            }
        )
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_details
    }

    /**
     * Binds each history record's content to tvTitle. Clicks are handled through the child click
     * id set in history().
     */
    inner class RecyclerAdapter(layout: Int) :
        BaseQuickAdapter<ChatInfo, BaseViewHolder>(layout) {

        override fun convert(holder: BaseViewHolder, item: ChatInfo) {
            holder.setText(R.id.tvTitle, item.content)
        }
    }
}
