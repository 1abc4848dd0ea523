// Stand-in for the com.chad.library list-adapter library (BaseRecyclerViewAdapterHelper 3, not served
// here): a row whose type picks its layout in BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
