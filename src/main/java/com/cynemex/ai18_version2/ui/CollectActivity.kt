/*
 * Lists the creation entries marked as collected and offers a button that clears them. loadDates
 * runs on every resume and switches between the list with its clear button and an empty-state
 * layout, depending on whether getCollectList returns rows. The clear button asks for confirmation
 * through PublicDialog. It then unmarks every item in the adapter, writes them back, deletes all
 * creation records and reloads. Tapping a row opens CreationActivity with that entry.
 */
package com.cynemex.ai18_version2.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.ActivityCollectBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.ui.adapter.CollectAdapter
import kotlinx.coroutines.launch

class CollectActivity : BaseActivity<ActivityCollectBinding>() {
    /**
     * Each loadDates call replaces this list.
     */
    var list: List<CreationListInfo> = mutableListOf()
    var historyAdapter: CollectAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_collect
    }

    override fun init() {
        viewBinding.imgClickFinish.setOnClickListener { v: View? ->
            finish()
        }
        viewBinding.commitNet.setOnClickListener { v: View? ->
            val dialog = PublicDialog.newInstance(8)
            // Nothing changes until the dialog invokes this callback; the data string it passes is
            // ignored.
            dialog.setCallback { data: String? ->
                // Clears every collected item and all creation records
                lifecycleScope.launch {
                    // Only items currently in the adapter are unmarked, and the flag must be
                    // cleared before dao.update writes these same objects back.
                    historyAdapter!!.items.forEach { it.isCollect = false }
                    val dao = DatabaseSingle.getInstance().db.creationListInfoDao()
                    dao.update(historyAdapter!!.items)

                    // Creation records are wiped in the same action, after the collect flags are
                    // saved.
                    val dacResult = DatabaseSingle.getInstance().db.creationRecordInfoDao()
                    dacResult.deleteAll()
                    // loadDates starts its own coroutine, so the three visibility lines below run
                    // first and the empty state shows at once; the reload then sets visibility
                    // again from whatever getCollectList returns.
                    loadDates()
                    viewBinding.commitNet.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.notDateLayout.visibility = View.VISIBLE
                }
            }
            dialog.show(supportFragmentManager, "PublicDialog8")
        }
        // Starts empty; rows arrive through setItems in loadDates.
        historyAdapter = CollectAdapter(this@CollectActivity, ArrayList())
        historyAdapter!!.setOnItemClickListener {
            CreationActivity.startActivity(this, it)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = historyAdapter
    }

    override fun onResume() {
        super.onResume()
        loadDates()
    }

    fun loadDates() {
        lifecycleScope.launch {
            try {
                val dac = DatabaseSingle.getInstance().db.creationListInfoDao()
                list = dac.getCollectList()
                // Example: three collected rows show the list and the clear button, while zero
                // rows hide both and show notDateLayout.
                if (!list.isEmpty()) {
                    historyAdapter?.setItems(list)
                    viewBinding.notDateLayout.visibility = View.GONE
                    viewBinding.recyclerView.visibility = View.VISIBLE
                    viewBinding.commitNet.visibility = View.VISIBLE
                } else {
                    viewBinding.notDateLayout.visibility = View.VISIBLE
                    viewBinding.recyclerView.visibility = View.GONE
                    viewBinding.commitNet.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
        }
    }
}
