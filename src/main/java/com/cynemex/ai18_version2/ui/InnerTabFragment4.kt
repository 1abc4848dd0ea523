/*
 * Shows four stored creation entries as a two-column card grid and reloads them from the database
 * every time the fragment resumes. Tapping a card opens CreationActivity for that item. A child
 * click on a card flips the item's collect flag in memory, redraws that row and writes the item
 * back through the DAO, so the next reload reads the changed state. The adapter is created once
 * with the fragment, and initData attaches it to the grid.
 */
package com.cynemex.ai18_version2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.FragmentInnerTabBinding
import kotlinx.coroutines.launch

class InnerTabFragment4 : BaseFragment<FragmentInnerTabBinding>() {

    /**
     * Lives as long as the fragment, so loads can refill it with setList on each resume without
     * rebuilding the grid.
     */
    private val adapter2 = RecyclerAdapterInner(R.layout.adapter_inner_tab)

    /**
     * Replaced by the full DAO result on every load; only four of its entries reach the adapter.
     */
    var listcreationListInfo: MutableList<CreationListInfo> = arrayListOf()

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, saveInstanceState: Bundle?): Int {
        return R.layout.fragment_inner_tab
    }

    override fun initData() {
        viewBinding.recyclerViewInner.layoutManager=
            GridLayoutManager(requireActivity(),2)
        viewBinding.recyclerViewInner.adapter=adapter2
        adapter2.setOnItemClickListener { _, _, position ->
            CreationActivity.startActivity(requireContext(), adapter2.data[position])
        }
        // The click position indexes the adapter's current four-item list, not the full database
        // list.
        adapter2.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            lifecycleScope.launch {
                (baseQuickAdapter.data[i] as CreationListInfo).apply {
                    // The flag flips and the time is stamped before the redraw and the database
                    // write, so both see the new values.
                    isCollect=!isCollect
                    collectTime=System.currentTimeMillis()
                    baseQuickAdapter.notifyItemChanged(i)
                    DatabaseSingle.getInstance().db.creationListInfoDao().update(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loads()
    }

    // Shows entries 11 to 14 of the stored creation list; failures are ignored
    private fun loads() {
         lifecycleScope.launch {
             try {
                 // Indexes 11 to 14 need at least 15 rows. With 14 rows, index 14 throws, the
                 // catch swallows it, and setList is never reached, so the grid keeps its previous
                 // items.
                 listcreationListInfo= DatabaseSingle.getInstance().db.creationListInfoDao().getAll().toMutableList()
                 var list:MutableList<CreationListInfo> = arrayListOf()
                 list.add(listcreationListInfo[11])
                 list.add(listcreationListInfo[12])
                 list.add(listcreationListInfo[13])
                 list.add(listcreationListInfo[14])
                 adapter2.setList(list)
             } catch (e: Exception) {
             }
         }
     }
    inner class RecyclerAdapterInner(resId: Int) : BaseQuickAdapter<CreationListInfo, BaseViewHolder>(
        resId) {
        private fun getImageResourceId(resName: String): Int {
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // clears the background instead of failing.
            return resources.getIdentifier(resName, "drawable", context.packageName)
        }


        override fun convert(holder: BaseViewHolder, item: CreationListInfo) {
            holder.setBackgroundResource(R.id.imgSrc, getImageResourceId(item.image))
            holder.setText(R.id.tvTitle, item.title)
            holder.setText(R.id.tvContext, item.introduction)
        }
    }
    companion object {
        fun newFragments(): InnerTabFragment4 {
            return InnerTabFragment4()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
