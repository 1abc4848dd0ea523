/*
 * Extension on LoadMoreModule that returns a new BaseLoadMoreModule bound to the given adapter on
 * every call.
 */
package extensions.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

fun LoadMoreModule.createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
    return BaseLoadMoreModule(baseQuickAdapter)
}
