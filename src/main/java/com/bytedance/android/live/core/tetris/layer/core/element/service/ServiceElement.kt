/*
 * ServiceElement is an element with no view of its own. Its bindView ignores rootView, treats the
 * element as a ServiceWidgetElement and loads its widget. createView always returns null.
 */
package com.bytedance.android.live.core.tetris.layer.core.element.service

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.element.widget.ServiceWidgetElement
import com.meituan.robust.ChangeQuickRedirect

abstract class ServiceElement<T> constructor(layerContext: LayerContext) : Element<T>(layerContext) {



    override fun bindView(rootView: View?) {
        //实例化配置的 Widget 并加载
        (this as ServiceWidgetElement).loadWidget()
    }

    override fun createView(context: Context, parent: ViewGroup?): View? {
        //服务元素没有任何自己的内容
        return null
    }

    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
}
