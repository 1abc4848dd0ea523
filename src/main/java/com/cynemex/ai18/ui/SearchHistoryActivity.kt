/*
 * Shows the user's past searches, rebuilt from the chat database under the "commonSearch" key
 * every time the screen resumes, and lets them clear the history or open an entry. getDate reads
 * the stored question rows and looks up each one's answer rows by modelType. It turns the answers,
 * or the question itself when no answer is kept, into HistoryBean items, dropping any title
 * already seen on the same calendar day. The adapter gets the list in reverse build order. The
 * clear button, list and empty view are shown or hidden together, so they always match whether
 * history exists.
 */
package com.cynemex.ai18.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18.database.DatabaseSingle
import com.cynemex.ai18.databinding.ActivitySearchHistorysBinding
import com.cynemex.ai18.dialog.DialogVipHint
import com.cynemex.ai18.dialog.PublicDialog
import com.cynemex.ai18.entity.HistoryBean
import com.cynemex.ai18.entity.ModelInfo
import com.cynemex.ai18.entity.StringTimeBean
import com.cynemex.ai18.ext.ensureLogin
import com.cynemex.ai18.ext.ensureUsePay
import com.cynemex.ai18.ext.getAiUseCount
import com.cynemex.ai18.ui.adapter.HistoryAdapter
import com.cynemex.ai18.util.b_2
import kotlinx.coroutines.launch

class SearchHistoryActivity : BaseActivity<ActivitySearchHistorysBinding>() {
    /**
     * getDate dereferences this with !!, so init must assign it before the first onResume reaches
     * getDate.
     */
    var historyAdapter : HistoryAdapter? = null


    override fun isUserADControl(): Boolean = true


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_historys
    }

    override fun init() {
        getCustomTitle("搜索历史")
        viewBinding.b.setOnClickListener {
            finish()
        }
        viewBinding.e.setOnClickListener {
            // Confirming the dialog deletes every row stored under the same "commonSearch" key
            // that getDate reads from.
            val publicDialog = PublicDialog.y0(8)
            publicDialog.z0 { data ->
                lifecycleScope.launch {
                    val dao = DatabaseSingle.getInstance().db.chatInfoDao()
                    dao.delete3("commonSearch")
                    // The list is not reloaded after deleting; the views are switched to the same
                    // empty state that getDate sets when it finds no rows.
                    viewBinding.e.visibility = View.GONE
                    viewBinding.d.visibility = View.GONE
                    viewBinding.c.visibility = View.VISIBLE
                }
            }
            publicDialog.show(supportFragmentManager, "PublicDialog8")
        }

        historyAdapter = HistoryAdapter(this,arrayListOf())
        historyAdapter!!.setOnItemClickListener {
            // Result 2 offers the VIP hint, whose action opens PayActivity, and 0 stops silently;
            // any other value opens the search details screen.
            val isVip = loginOrVip()
            if (isVip == 2) {
                val dialogVipHint = DialogVipHint.C()
                dialogVipHint.D {
                    startActivity(PayActivity.getIntent(this))
                }
                dialogVipHint.show(supportFragmentManager, "DialogVipHint")
                return@setOnItemClickListener
            }
            if (isVip == 0) {
                return@setOnItemClickListener
            }
            SearchDetailsActivity.startIntent(this,it.title)
        }
        viewBinding.d.layoutManager = LinearLayoutManager(this)
        viewBinding.d.adapter = historyAdapter

        adControl.v( viewBinding.a, this)
    }

    private fun getDate() {
        lifecycleScope.launch {
            val arrayList2 = arrayListOf<HistoryBean>()

            val arrayList3 = arrayListOf<StringTimeBean>()
            val dao = DatabaseSingle.getInstance().db.chatInfoDao()
            val arrayList = dao.getInfoInModelTypeAll2("commonSearch")
            if(arrayList.isNotEmpty()){
                // Only rows with role 1, flagIsCreate 1 and not ignored count as questions; each
                // question's modelType then keys its own answer rows.
                val questions = arrayList.filter {
                    it.role == 1 && !it.isIgnore && it.flagIsCreate == 1
                }
                questions.forEach {
                    val chatList = dao.getInfoInModelTypeAll(it.modelType)
                    if(chatList.isNotEmpty()){
                        val answers = chatList.filter {
                            // Answers are the non-ignored rows of that modelType with flagIsCreate
                            // 2.
                            !it.isIgnore && it.flagIsCreate == 2
                        }
                        var added = false
                        // arrayList3 holds the title and time of every accepted item, so each new
                        // candidate is checked against everything added so far, across all
                        // questions.
                        answers.forEach {
                            // same title on the same day counts as a duplicate
                            val exists = arrayList3.any { bean ->
                                if(bean.title == it.content){
                                    // Two entries are duplicates only if the titles match and both
                                    // times format to the same yyyy-MM-dd day: "hello" at 09:00
                                    // and 18:00 on one day keeps just the first, but "hello" on
                                    // two different days keeps both.
                                    b_2.a(b_2.c(it.time), "yyyy-MM-dd") == b_2.a(b_2.c(bean.time), "yyyy-MM-dd")
                                } else {
                                    false
                                }
                            }
                            if(!exists){
                                added =true
                                arrayList3.add(StringTimeBean(it.content,it.time))
                                arrayList2.add(HistoryBean(it.modelType,it.content,it.content2,it.time))
                            }
                        }
                        // When every answer was a duplicate or none matched the filter, the
                        // question itself becomes the entry, under the same day-based duplicate
                        // rule.
                        if(!added){
                            val exists = arrayList3.any { bean ->
                                if(bean.title == it.content){
                                    b_2.a(b_2.c(it.time), "yyyy-MM-dd") == b_2.a(b_2.c(bean.time), "yyyy-MM-dd")
                                } else {
                                    false
                                }
                            }
                            if(!exists){
                                arrayList3.add(StringTimeBean(it.content,it.time))
                                arrayList2.add(HistoryBean(it.modelType, it.content, it.content2, it.time))

                            }
                        }
                    }else {
                        // With no rows for this modelType at all, the question itself is the
                        // entry, again only if it is not a same-day duplicate.
                        val exists = arrayList3.any { bean ->
                            if(bean.title == it.content){
                                b_2.a(b_2.c(it.time), "yyyy-MM-dd") == b_2.a(b_2.c(bean.time), "yyyy-MM-dd")
                            } else {
                                false
                            }
                        }

                        if(!exists){
                            arrayList3.add(StringTimeBean(it.content,it.time))
                            arrayList2.add(HistoryBean(it.modelType, it.content, it.content2, it.time))
                        }
                    }
                }
            }

            if (arrayList2.size > 0) {
                // The list is reversed relative to the order it was built in: the questions in DAO
                // order, with each question's answers in turn.
                historyAdapter!!.d(arrayList2.reversed())
                viewBinding.e.visibility = View.VISIBLE
                viewBinding.d.visibility = View.VISIBLE
                viewBinding.c.visibility = View.GONE
            } else {
                viewBinding.e.visibility = View.GONE
                viewBinding.d.visibility = View.GONE
                viewBinding.c.visibility = View.VISIBLE
            }
        }


    }

    fun toChatActivityStr(modelType: String) {
        ensureLogin {
            getAiUseCount {
                ensureUsePay {
                    val modelInfo = ModelInfo(
                        getString(R.string.aiznzj), modelType, "", "", 0,
                        "dh", 0, ""
                    )
                    ChatAiActivity.startActivity(this, modelInfo)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the list reflects any change made while this screen was in the
        // background.
        getDate()
    }

}
