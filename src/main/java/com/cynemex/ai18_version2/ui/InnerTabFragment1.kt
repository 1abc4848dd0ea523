/*
 * Shows every stored creation entry in a two-column grid. Tapping an entry opens
 * `CreationActivity`, and a child-view tap toggles its favourite state. The list is read from
 * `creationListInfoDao().getAll()` in `onResume`. Favourite changes update the shown item first
 * and are then written to the database.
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

class InnerTabFragment1 : BaseFragment<FragmentInnerTabBinding>() {

    var listcreationListInfo: MutableList<CreationListInfo> = mutableListOf()

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int
            = R.layout.fragment_inner_tab

    override fun initData() {

        viewBinding.recyclerViewInner.layoutManager = GridLayoutManager(requireActivity(), 2)
        viewBinding.recyclerViewInner.adapter = adapter2
        // `adapter.data[position]` is cast to `CreationListInfo` because the listener receives the
        // generic adapter type.
        adapter2.setOnItemClickListener { adapter, view, position ->
            CreationActivity.startActivity(requireContext(), adapter.data[position] as CreationListInfo)
        }
        adapter2.setOnItemChildClickListener{adapter, view, position ->
            lifecycleScope.launch{
                val creationListInfo = adapter.data[position] as CreationListInfo
                // Flips the favourite flag and stamps the current time, whether the item is being
                // added or removed.
                creationListInfo.isCollect = !creationListInfo.isCollect
                creationListInfo.collectTime = System.currentTimeMillis()
                // Redraws the row before the database write, so the toggle appears immediately.
                adapter.notifyItemChanged(position)
                DatabaseSingle.getInstance().db.creationListInfoDao().update(creationListInfo)
            }

        }
    }

    /**
     * Initialized at construction, so it already exists when `initData` wires it to the
     * RecyclerView.
     */
    private val adapter2 = RecyclerAdapterInner(R.layout.adapter_inner_tab)

    inner class RecyclerAdapterInner(layoutResId: Int) : BaseQuickAdapter<CreationListInfo, BaseViewHolder>(layoutResId) {

        private fun getImageResourceId(imageName: String): Int {
            // Looks up a drawable by its name in the app package; an unknown name yields 0.
            return resources.getIdentifier(imageName, "drawable", context.packageName)
        }

        override fun convert(holder: BaseViewHolder, item: CreationListInfo) {
            // With id 0 from an unmatched image name, the background is cleared instead of set.
            holder.setBackgroundResource(R.id.imgSrc, getImageResourceId(item.image))
            holder.setText(R.id.tvTitle, item.title)
            holder.setText(R.id.tvContext, item.introduction)
        }
    }

    private fun loads(){
        lifecycleScope.launch{
            try {
                // Re-queried on each resume and swapped in whole. If the query throws, the catch
                // leaves the previously shown list in place.
                listcreationListInfo = DatabaseSingle.getInstance().db.creationListInfoDao().getAll().toMutableList()
                adapter2.setList(listcreationListInfo)
            }catch (e:Exception){
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loads()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newFragments(): InnerTabFragment1 {
            return InnerTabFragment1()
        }
    }

}
