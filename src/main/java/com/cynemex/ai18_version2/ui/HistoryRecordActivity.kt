/*
 * Shows the saved creation history as a list and lets the user clear it after confirming in a
 * dialog. Data comes from `creationListInfoDao().getHistoryList()` through `onRefreshData`. That
 * method runs on every `onResume` and whenever a `RefreshHistoryEventBus` event is posted on the
 * bus. Each load switches between the list with its clear button and the empty-state container.
 */
package com.cynemex.ai18_version2.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.ActivityHistoryRecordBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.IDialogCallBack
import com.cynemex.ai18_version2.entity.RefreshHistoryEventBus
import com.cynemex.ai18_version2.ui.adapter.HistoryRecordAdapter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryRecordActivity : BaseActivity<ActivityHistoryRecordBinding>() {

    /**
     * Holds the most recent query result; each refresh replaces it with a new list rather than
     * changing it in place.
     */
    var list: MutableList<CreationListInfo> = mutableListOf()

    var historyAdapter: HistoryRecordAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_history_record

    override fun init() {
        setCustomTitle("创作记录")
        viewBinding.closeImage.setOnClickListener {
            finish()
        }
        // The clear button opens dialog type 8, and only its `ok` callback erases anything.
        viewBinding.commitImage.setOnClickListener {
            val dialog = PublicDialog.newInstance(8)
            dialog.setCallback(object : IDialogCallBack {
                override fun ok(type: String) {
                    lifecycleScope.launch{
                        // Relies on `init` having already assigned the adapter; each shown item is
                        // flagged as no longer history, not deleted.
                        historyAdapter!!.items.forEach { item ->
                            item.history = false
                        }
                        // The flagged items are written back in one call; then every creation
                        // record is deleted.
                        DatabaseSingle.getInstance().db.creationListInfoDao().update(historyAdapter!!.items)
                        DatabaseSingle.getInstance().db.creationRecordInfoDao().deleteAll()
                        // Reloads from the database so `list` and the adapter match the cleared
                        // state.
                        onRefreshData(RefreshHistoryEventBus())
                        // Forces the empty-state layout straight away instead of waiting for the
                        // reload to finish.
                        viewBinding.commitImage.visibility = View.GONE
                        viewBinding.recyclerView.visibility = View.GONE
                        viewBinding.dateContainer.visibility = View.VISIBLE
                    }
                }

            })
            dialog.show(supportFragmentManager, "PublicDialog8")
        }
        historyAdapter = HistoryRecordAdapter(this, mutableListOf())
        historyAdapter!!.setOnItemClickListener {
            // 点击
            HistoryDetailsActivity.startActivity(this, it)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = historyAdapter
        adControl.showAd(viewBinding.adContainer,this)
    }

    /**
     * Delivered on the main thread because it changes view visibility; `useEventBus` returning
     * true enables these deliveries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(objectEvent: RefreshHistoryEventBus) {
        lifecycleScope.launch{
            list = DatabaseSingle.getInstance().db.creationListInfoDao().getHistoryList().toMutableList()
            // An empty result shows the empty-state container and hides the clear button, so
            // clearing is only offered when there is something to clear.
            if (list.size > 0){
                historyAdapter?.setItems(list)
                viewBinding.dateContainer.visibility = View.GONE
                viewBinding.recyclerView.visibility = View.VISIBLE
                viewBinding.commitImage.visibility = View.VISIBLE
            }else{
                viewBinding.dateContainer.visibility = View.VISIBLE
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.commitImage.visibility = View.GONE
            }
        }
    }

    override fun useEventBus() = true

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, so the list stays current even
        // when no event is posted.
        onRefreshData(RefreshHistoryEventBus())
    }

    override fun useAdControl() = true

}
