/*
 * Lists the user's past searches, read from the local chat database, and reloads them every time
 * the screen resumes. getDate takes each stored search row and shows the created entries that
 * share its model type, or the search itself if none of them was new. addIfAbsent keeps one row
 * per text per day, using two parallel lists. Tapping a row asks the user to log in if no user
 * name is cached; otherwise it opens the detail screen. The clear button deletes the stored rows
 * only after a dialog confirms it.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.ChatInfo
import com.cynemex.ai18_version2.databinding.ActivitySearchHistorysBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.HistoryBean
import com.cynemex.ai18_version2.entity.ModelInfo
import com.cynemex.ai18_version2.entity.StringTimeBean
import com.cynemex.ai18_version2.ext.ensureLogin
import com.cynemex.ai18_version2.ext.ensureUsePay
import com.cynemex.ai18_version2.ext.getAiUseCount
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.ui.adapter.HistoryAdapter
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.DateUtil
import com.cynemex.ai18_version2.util.KotlinUtils
import login.OneKeyLoginHelper
import kotlinx.coroutines.launch

class SearchHistoryActivity : BaseActivity<ActivitySearchHistorysBinding>() {

    var historyAdapter: HistoryAdapter? = null
    override fun useAdControl(): Boolean {
        return true
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_historys
    }

    private fun getDate() {
        lifecycleScope.launch {
            val list = ArrayList<HistoryBean>()
            val list1 = ArrayList<StringTimeBean>()
            val datas = DatabaseSingle.getInstance().db.chatInfoDao()
                .getInfoInModelTypeAll2("commonSearch")
            if (datas.isNotEmpty()) {
                // Search rows are those with role 1 and create flag 1 that are not ignored. Each
                // one's modelType then serves as the key for finding its created entries.
                val searches = datas.filter { it.role == 1 && !it.isIgnore && it.flagIsCreate == 1 }
                searches.forEach { chatInfo ->
                    val data = DatabaseSingle.getInstance().db.chatInfoDao()
                        .getInfoInModelTypeAll(chatInfo.modelType)
                    if (data.isNotEmpty()) {
                        // Created entries are the rows with flag 2. If a search has three of them
                        // that are not ignored, up to three rows are added in its place.
                        val answers = data.filter { !it.isIgnore && it.flagIsCreate == 2 }
                        var answerAdded = false
                        answers.forEach { searchInfo ->
                            if (addIfAbsent(list1, list, searchInfo)) answerAdded = true
                        }
                        // no created entry was new, so keep the search itself
                        if (!answerAdded) {
                            addIfAbsent(list1, list, chatInfo)
                        }
                    } else {
                        addIfAbsent(list1, list, chatInfo)
                    }
                }
            }
            if (list.size > 0) {
                // The list is reversed, so the entry added last appears at the top. The !! depends
                // on init having built the adapter before onResume starts this load.
                historyAdapter!!.setItems(list.reversed())
                viewBinding.clearImage.visibility = View.VISIBLE
                viewBinding.recyclerView.visibility = View.VISIBLE
                viewBinding.notDateLayout.visibility = View.GONE
            } else {
                viewBinding.clearImage.visibility = View.GONE
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.notDateLayout.visibility = View.VISIBLE
            }
        }
    }

    // adds the entry unless one with the same content exists for the same day
    private fun addIfAbsent(
        list1: MutableList<StringTimeBean>,
        list: MutableList<HistoryBean>,
        chatInfo: ChatInfo
    ): Boolean {
        // Only the calendar day is compared, not the time. The same text saved at 09:00 and again
        // at 18:00 on one day gives one row, while the same text on the next day adds another.
        val day = DateUtil.format(DateUtil.toDate(chatInfo.time), "yyyy-MM-dd")
        // list1 holds only text and time for this check. It is filled in step with list, so the
        // two always have the same length.
        val anyDup =
            list1.any { it.title == chatInfo.content && DateUtil.format(DateUtil.toDate(it.time), "yyyy-MM-dd") == day }
        if (!anyDup) {
            list1.add(StringTimeBean(chatInfo.content, chatInfo.time))
            list.add(
                HistoryBean(
                    chatInfo.modelType,
                    chatInfo.content,
                    chatInfo.content2,
                    chatInfo.time
                )
            )
            return true
        }
        return false
    }

    override fun init() {
        setCustomTitle("搜索历史")
        viewBinding.closeImage.setOnClickListener { finish() }
        viewBinding.clearImage.setOnClickListener {
            val publicDialog = PublicDialog.newInstance(8)
            publicDialog.setCallback {
                lifecycleScope.launch {
                    DatabaseSingle.getInstance().db.chatInfoDao()
                        .delete3("commonSearch")
                    viewBinding.clearImage.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.notDateLayout.visibility = View.VISIBLE
                }
            }
            publicDialog.show(supportFragmentManager, "PublicDialog8")
        }
        historyAdapter = HistoryAdapter(this, ArrayList())
        historyAdapter!!.setOnItemClickListener { item ->
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().userName)) {
                val publicDialog = PublicDialog.newInstance(7)
                publicDialog.setCallback {
                    //调一键登录sdk
                    if (ChatBeanStore.isOneKeyLoginEnabled()) {
                        (oneKeyLoginUtils ?: OneKeyLoginHelper().also {
                            oneKeyLoginUtils = it
                        }).startLogin(this@SearchHistoryActivity)
                    } else {
                        startActivity(Intent(this@SearchHistoryActivity, LoginActivity::class.java))
                    }
                }
                publicDialog.show(supportFragmentManager, "PublicDialog")
            } else {
                // The detail screen opens inside getTag's callback, with the row's title as the
                // query.
                KotlinUtils.getTag(this) {
                    SearchDetailsActivity.startIntent(this, item.title)
                }
            }
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = historyAdapter
        adControl.showAd(viewBinding.adLinearLayout,this)
    }

    override fun onResume() {
        super.onResume()
        getDate()
    }


    fun toChatActivityStr(modelType: String) {
        // The chat screen is started only from inside the innermost of three nested callbacks. It
        // opens only if ensureLogin, getAiUseCount and ensureUsePay each call their callback in
        // turn.
        this@SearchHistoryActivity.ensureLogin(this@SearchHistoryActivity, {
            this@SearchHistoryActivity.getAiUseCount {
                this@SearchHistoryActivity.ensureUsePay {
                    val chatInfo = ModelInfo(
                        getString(R.string.aiznzj),
                        modelType, "", "", 0, "dh", 0, ""
                    )
                    ChatAiActivity.startActivity(this@SearchHistoryActivity, chatInfo)
                }
            }
        })
    }
}
