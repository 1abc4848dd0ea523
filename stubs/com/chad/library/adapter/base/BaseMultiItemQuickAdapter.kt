// Stand-in for the com.chad.library list-adapter library (BaseRecyclerViewAdapterHelper 3, not served
// here): an adapter whose rows pick their layout by MultiItemEntity.itemType.
package com.chad.library.adapter.base

import android.util.SparseIntArray
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, VH : BaseViewHolder>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, VH>(0, data) {

    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getItemViewType(position: Int): Int = data[position].itemType

    override fun getLayoutResId(viewType: Int): Int =
        layouts.get(viewType).takeIf { it != 0 } ?: throw IllegalStateException("No layout for item type $viewType")
}
