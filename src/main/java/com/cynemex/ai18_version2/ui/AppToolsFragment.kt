/*
 * Shows the creation entries stored in the local database as a three-column grid of image tiles,
 * and opens CreationActivity for the tapped entry. initData sets up the grid and the two header
 * buttons once. onResume calls loads every time the screen returns, so the grid follows the
 * current table contents. The history button depends on a stored user name: without one it starts
 * a login flow, either one-key login or LoginActivity, as ChatBeanStore decides.
 */
package com.cynemex.ai18_version2.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shunlinxiangrj.bfbxiez.R
import com.cynemex.ai18_version2.database.DatabaseSingle
import com.cynemex.ai18_version2.database.entity.CreationListInfo
import com.cynemex.ai18_version2.databinding.FragmentToolsBinding
import com.cynemex.ai18_version2.net.CacheUtils
import com.cynemex.ai18_version2.util.ChatBeanStore
import kotlinx.coroutines.launch
import login.OneKeyLoginHelper

class AppToolsFragment : BaseFragment<FragmentToolsBinding>() {
    /**
     * Holds the rows from the last loads call; each reload replaces it rather than appending to
     * it.
     */
    var listcreationListInfo : MutableList<CreationListInfo> = mutableListOf()
    /**
     * Created once with the fragment and attached to the RecyclerView in initData.
     */
    private val adapter2 = RecyclerAdapterInner(R.layout.adapter_inner_tab)
    companion object {
        @JvmStatic
        fun newFragments(): AppToolsFragment {
            return AppToolsFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initContentView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_tools
    }

    override fun initData() {
        super.initData()
        click()
        viewBinding.recyclerViewInner.layoutManager = GridLayoutManager(requireActivity() , 3)
        viewBinding.recyclerViewInner.adapter = adapter2


        // The listener receives the adapter as BaseQuickAdapter<*, *>, so the row at position i is
        // cast back to CreationListInfo before it goes to CreationActivity.
        adapter2.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            CreationActivity.startActivity(requireContext(), adapter.data[i] as CreationListInfo)
        }
    }

    private fun loads() {
        // Runs in the lifecycle scope, so the query is cancelled with the fragment; if the DAO
        // call throws, the exception is swallowed and the grid keeps its previous list.
        lifecycleScope.launch {
            try {
                val db = DatabaseSingle.getInstance().db.creationListInfoDao()
                listcreationListInfo = db.getAll().toMutableList()
                adapter2.setList(listcreationListInfo)
            } catch (e: Exception) {

            }
        }
    }

    inner class RecyclerAdapterInner(id: Int) : BaseQuickAdapter<CreationListInfo, BaseViewHolder>(
        id
    ) {
        // Looks up a drawable resource by its name
        private fun getImageResourceId(imageName: String): Int {
            // getIdentifier returns 0 when no drawable has this name, so an unknown image name
            // clears the tile background instead of throwing.
            return resources.getIdentifier(imageName, "drawable", context.packageName)
        }


        override fun convert(holder: BaseViewHolder, item: CreationListInfo) {
            holder.setBackgroundResource(R.id.imgSrc, getImageResourceId(item.image))
            holder.setText(R.id.tvTitle, item.title)
        }
    }


    private fun click() {
        viewBinding.imgClickHistory.setOnClickListener {
            // TextUtils.isEmpty treats both null and an empty user name as logged out.
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().userName)) {
                if (ChatBeanStore.isOneKeyLoginEnabled()) {
                    // The helper is created on the first tap and reused for later taps.
                    if (oneKeyLoginUtils == null) {
                        oneKeyLoginUtils = OneKeyLoginHelper()
                    }
                    oneKeyLoginUtils!!.startLogin(requireActivity())
                } else {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                }
            } else {
                startActivity(Intent(requireActivity(), HistoryRecordActivity::class.java))
            }

        }
        viewBinding.imgClickMine.setOnClickListener {
            startActivity(Intent(requireActivity(), MineNewActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, not in initData, picks up rows that changed while another screen was in
        // front.
        loads()
    }
}
