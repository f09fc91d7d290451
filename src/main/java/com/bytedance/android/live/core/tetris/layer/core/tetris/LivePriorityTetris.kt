/*
 * Builds one element from a widget class and priority info and wires it in: the factory creates
 * it, its view becomes the root view, the element is registered with the element list, lifecycle
 * and element group, and the view joins the priority layout. Every per-view map is keyed by that
 * created view.
 */
package com.bytedance.android.live.core.tetris.layer.core.tetris

import android.view.View
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.android.live.core.tetris.layer.core.tetris.priority.PriorityTetris
import app.layer.LayerContext
import com.bytedance.ies.sdk.widgets.Widget
import ui.layout.widget.WidgetSpec
import ui.flowlayout.PriorityItemInfo
import ui.flowlayout.StateListener

/**
 * Tetris中的元素以优先级的方式放入LinearLayout中
 */
abstract class LivePriorityTetris<T : LayerContext> : PriorityTetris<T>() {

    /**
     * dynamic默认为true，与widgetClass一起构成元素属性
     * extras未被使用
     */
    fun buildElement(
        widgetClass: Class<out Any>,
        priorityItemInfo: PriorityItemInfo,
        dynamic: Boolean = true,
        extras: Array<Any>? = null,
    ): Element<*> {
        @Suppress("UNCHECKED_CAST")
        val elementAttribute = WidgetSpec(dynamic, widgetClass as Class<out Widget>)
        // A null factory result throws NullPointerException here, before anything is registered.
        val element = elementFactory.createElement(elementAttribute)!!
        elements.add(element)
        val view = element.createView(layerContext.context, null)
            ?: throw IllegalStateException("buildView 不能为空")

        element.rootView = view
        lifecycleRegistry.addObserver(element)
        elementGroup.onElementAdded(element)

        priorityLayout.priorityMap[view] = priorityItemInfo.priority
        priorityLayout.viewToIdentifyMap[view] = priorityItemInfo.identify
        // A repeated identify replaces the earlier view here, while that earlier view keeps its
        // priority and identify entries.
        priorityLayout.identifyToViewMap[priorityItemInfo.identify] = view
        priorityLayout.addView(view)
        // 元素可提供StateListener时，按view记录下来
        element.getContentAs(StateListener::class.java)?.let { container ->
            childByView[view] = container
        }
        keyByView[view] = priorityItemInfo.identify
        return element
    }
}
