// Stand-in for the com.chad.library list-adapter library (BaseRecyclerViewAdapterHelper 3, not served
// here): called when a view registered with addChildClickViewIds is tapped inside a row.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
