// Stand-in for the com.chad.library list-adapter library (BaseRecyclerViewAdapterHelper 3, not served
// here): called when a row is tapped.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
