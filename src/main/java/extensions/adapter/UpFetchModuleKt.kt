/*
 * Extension on UpFetchModule that returns a new BaseUpFetchModule bound to the given adapter on
 * every call.
 */
package extensions.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

fun UpFetchModule.createUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
    return BaseUpFetchModule(baseQuickAdapter)
}
