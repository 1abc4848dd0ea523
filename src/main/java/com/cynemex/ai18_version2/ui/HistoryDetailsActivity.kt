/*
 * Lists the stored creation records for one creation-list entry and lets the user copy, share or
 * delete them. init reads the entry from the launching intent, wires the click listeners, attaches
 * the adapter and then loads the records in getData. Deleting one record or all of them goes
 * through the record DAO; when no records remain, the entry's history flag is set to false and
 * saved, a "rightIcons" event is posted on EventBus, and the screen finishes. On Android 11 and
 * above, sharing needs all-files access, which is requested through a settings screen whose result
 * launcher shares the remembered text.
 */
package com.cynemex.ai18_version2.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.IntentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.database.entity.CreationRecordInfo
import com.cynemex.ai18_version2.databinding.ActivityHistoryDetailsBinding
import com.cynemex.ai18_version2.dialog.PublicDialog
import com.cynemex.ai18_version2.entity.SecondaryEventbus
import com.cynemex.ai18_version2.ext.ensureWriteAndReadPermission
import com.cynemex.ai18_version2.ext.toast
import com.cynemex.ai18_version2.util.ChatBeanStore
import com.cynemex.ai18_version2.util.DateUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date

class HistoryDetailsActivity : BaseActivity<ActivityHistoryDetailsBinding>() {

    companion object {
        /**
         * Stores the entry under "EXTRA_DATA", the key init reads back with a non-null assertion,
         * so any other way of starting this screen must use the same key.
         */
        fun startActivity(context: Context, info: CreationListInfo) {
            val intent = Intent(context, HistoryDetailsActivity::class.java)
            intent.putExtra("EXTRA_DATA", info)
            context.startActivity(intent)
        }
    }

    /**
     * Set in init; deleteItem, deleteItemAll and getData all read it, so they must only run after
     * init.
     */
    private lateinit var info: CreationListInfo

    private val adapter = RecyclerAdapter(R.layout.item_history_details)

    /**
     * Result text of the last tapped row, written before any export or copy branch runs; the
     * launcher callback reads it after returning from settings, so it shares the row tapped before
     * the permission screen opened.
     */
    private var selectedResult = ""

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_history_details

    /**
     * Deletes one record, keyed by its time, then drops the row; removing the last row runs the
     * same teardown as deleteItemAll.
     */
    fun deleteItem(record: CreationRecordInfo) {
        lifecycleScope.launch {
            DatabaseSingle.getInstance().db.creationRecordInfoDao().delete(record.time)
            // The adapter finds the row by locating this item in its data list, so the same
            // instance bound in convert must be passed.
            adapter.remove(record)
            if (adapter.data.isEmpty()) {
                // Deletes by the list id, clearing any records still stored for this entry.
                DatabaseSingle.getInstance().db.creationRecordInfoDao().delete(info.id)
                info.history = false
                //更新目录的历史数据为false
                DatabaseSingle.getInstance().db.creationListInfoDao().update(info)
                // Posted only after the updated entry is saved, so subscribers that reload will
                // see history set to false.
                EventBus.getDefault().post(SecondaryEventbus("rightIcons"))
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.emptyLayout.visibility = View.VISIBLE
                viewBinding.commitImage.visibility = View.GONE
                finish()
            }
        }
    }

    /**
     * Called from the top delete dialog; it leaves the adapter untouched because the activity
     * finishes right after.
     */
    private fun deleteItemAll() {
        lifecycleScope.launch {
            DatabaseSingle.getInstance().db.creationRecordInfoDao().delete(info.id)

            info.history = false
            //更新目录的历史数据为false
            DatabaseSingle.getInstance().db.creationListInfoDao().update(info)
            EventBus.getDefault().post(SecondaryEventbus("rightIcons"))
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.emptyLayout.visibility = View.VISIBLE
            viewBinding.commitImage.visibility = View.GONE
            finish()
        }
    }

    /**
     * Loads every record for info.id; the delete-all button is shown only when at least one record
     * exists, so deleteItemAll is never offered on an empty list.
     */
    private fun getData() {
        lifecycleScope.launch {
            val data = DatabaseSingle.getInstance().db.creationRecordInfoDao().getInfoInTypeAll(info.id)
            if (data.isNotEmpty()) {
                adapter.setNewData(data.toMutableList())
                viewBinding.recyclerView.visibility = View.VISIBLE
                viewBinding.emptyLayout.visibility = View.GONE
                viewBinding.commitImage.visibility = View.VISIBLE
            } else {
                viewBinding.recyclerView.visibility = View.GONE
                viewBinding.emptyLayout.visibility = View.VISIBLE
                viewBinding.commitImage.visibility = View.GONE
            }
        }
    }

    //安卓11申请全文件权限
    private val myExportActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored and access is checked again, because the user can come
            // back from settings without granting it; in that case nothing is shared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startActivity(IntentUtils.getShareTextIntent(selectedResult))
                }
            }
        }

    override fun init() {
        // Throws if the screen was started without the "EXTRA_DATA" extra.
        info = intent.getParcelableExtra<CreationListInfo>("EXTRA_DATA")!!
        viewBinding.titleText.text = info.title + "历史记录"
        viewBinding.closeImage.setOnClickListener { finish() }
        // Dialog type 11 asks for confirmation; the records are removed only from its callback.
        viewBinding.commitImage.setOnClickListener {
            //删除
            val dialog = PublicDialog.newInstance(11)
            dialog.setCallback {
                //顶部删除
                deleteItemAll()
            }
            dialog.show(supportFragmentManager, "PublicDialog11")
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // Only these child ids trigger the item-child click listener below.
        adapter.addChildClickViewIds(R.id.ivExport, R.id.ivCopy)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            selectedResult = (adapter.data[position] as CreationRecordInfo).result
            when (view.id) {
                R.id.ivExport -> {
                    // On Android 11 and above, sharing goes ahead at once if all-files access is
                    // already granted; otherwise a hint overlay and dialog type 13 are shown
                    // first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //11以上
                        if (Environment.isExternalStorageManager()) {
                            startActivity(IntentUtils.getShareTextIntent(selectedResult))
                        } else {
                            //是否展示提示层
                            viewBinding.hintLayout.visibility = View.VISIBLE
                            val dialog = PublicDialog.newInstance(13)
                            dialog.setCallback {
                                // The overlay is hidden for every dialog answer, before any answer
                                // is checked.
                                viewBinding.hintLayout.visibility = View.GONE
                                //点击确定
                                if (it == "@#") return@setCallback
                                if (it == "1") {
                                    val intent =
                                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    // The package URI opens the access page for this app rather
                                    // than the general list.
                                    intent.data = Uri.parse("package:${packageName}");
                                    myExportActivityLauncher.launch(intent);
                                }
                            }
                            dialog.show(supportFragmentManager, "PublicDialog12")
                        }
                    } else {
                        //是否展示提示层
                        viewBinding.hintLayout.visibility = View.VISIBLE
                        // Below Android 11 the runtime read/write permission is requested instead;
                        // the overlay is hidden in both the granted and the denied callback, and
                        // only the granted one shares.
                        ensureWriteAndReadPermission(this, {
                            startActivity(IntentUtils.getShareTextIntent(selectedResult))
                            viewBinding.hintLayout.visibility = View.GONE
                        }, {
                            viewBinding.hintLayout.visibility = View.GONE
                        })
                    }
                }
                R.id.ivCopy -> {
                    //复制
                    ChatBeanStore.copyToClipboard(this, selectedResult)
                    toast("复制成功")
                }
            }
        }
        // Runs last, after the adapter is attached, so the loaded list is shown at once.
        getData()
    }

    /**
     * Inner class so rows can call deleteItem and reach supportFragmentManager.
     */
    inner class RecyclerAdapter(layoutResId: Int) :
        BaseQuickAdapter<CreationRecordInfo, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: CreationRecordInfo) {
            holder.setText(R.id.tvContentTitle, item.sendData)
            try {
                // Both times are formatted to day strings and compared: a record from today is
                // labelled through ChatBeanStore.timeLabel with its HH:mm time, and an older one
                // shows month, day and time.
                val itemTime = DateUtil.format(DateUtil.toDate(item.time), "yyyy-MM-dd")
                val nowTime =
                    DateUtil.format(DateUtil.toDate(System.currentTimeMillis()), "yyyy-MM-dd")
                if (DateUtil.isSameDay(nowTime, itemTime)) {
                    //判断当天内
                    holder.setText(
                        R.id.tvTime, ChatBeanStore.timeLabel(
                            item.time, DateUtil.format(Date(item.time), "HH:mm")
                        )
                    )
                } else holder.setText(
                    R.id.tvTime, DateUtil.format(DateUtil.toDate(item.time), "MM-dd HH:mm")
                )
            } catch (e: Exception) {
                // If formatting fails, tvTime is not set in this pass and the rest of the row is
                // still bound.
                e.printStackTrace()
            }
            holder.setText(R.id.tvContent, item.result)
            // A reused row starts collapsed, as the layout does.
            holder.setText(R.id.tvText, "展开")
            holder.setImageResource(R.id.imgSet, R.mipmap.img_zk)
            holder.getView<TextView>(R.id.tvContent).maxLines = 3

            // The label text holds the row's state: "展开" means collapsed, so a tap lifts the line
            // limit to Int.MAX_VALUE, and any other label collapses the row back to 3 lines.
            holder.getView<LinearLayout>(R.id.linClickSlide).setOnClickListener {
                if (holder.getView<TextView>(R.id.tvText).text == "展开") {
                    holder.getView<TextView>(R.id.tvText).text = "收起"
                    holder.getView<ImageView>(R.id.imgSet).setImageResource(R.mipmap.img_sq)
                    holder.getView<TextView>(R.id.tvContent).maxLines = Int.MAX_VALUE
                } else {
                    holder.getView<TextView>(R.id.tvText).text = "展开"
                    holder.getView<ImageView>(R.id.imgSet).setImageResource(R.mipmap.img_zk)
                    holder.getView<TextView>(R.id.tvContent).maxLines = 3
                }
            }

            //删除按钮的点击事件
            holder.getView<TextView>(R.id.deleteLin).setOnClickListener {
                //删除
                val dialog = PublicDialog.newInstance(10)
                // The callback captures this row's item, so the record deleted is the one bound
                // when the dialog opened.
                dialog.setCallback {
                    deleteItem(item)
                }
                dialog.show(supportFragmentManager, "PublicDialog10")
            }
        }
    }


}
