/*
 * Lets a live room tetris add and remove single widget elements at run time. loadWidget and
 * removeElement keep the element list, the lifecycle observers, the element group and the view
 * hierarchy in step; bus handlers from registerElementEventHandler share one CompositeDisposable
 * that onDestroy clears.
 */
package com.bytedance.android.live.core.tetris.layer.core.tetris

import android.view.ViewGroup
import app.events.EventBus
import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.disposables.CompositeDisposable
import ui.layout.widget.DefaultWidgetSpec

/**
 * Base of the live room's tetrises: a tetris whose widgets load only where a subclass says so.
 */
abstract class LiveTetris<T : LayerContext> : Tetris<T>() {
    override fun onLoadWidgets() {}

    /**
     * Builds the element of one widget into container and ties it to this tetris's lifecycle.
     * extras is not used.
     */
    fun loadWidget(
        widgetClass: Class<out Widget>,
        container: ViewGroup,
        enabled: Boolean = true,
        extras: Array<Any>? = null,
        keepAlive: Boolean = false,
    ): Element<*> {
        // Having no element for the spec is an error rather than a skip, so the caller always gets
        // an element back.
        val element = elementFactory.createElement(DefaultWidgetSpec(enabled, keepAlive, widgetClass))
            ?: throw IllegalStateException("no element for " + widgetClass.name)
        elements.add(element)
        val view = element.createView(layerContext.context, container)
        if (view != null) {
            element.rootView = view
            // A view that already has a parent is only recorded as the root and is not added
            // again, since addView throws for a child that has a parent.
            if (view.parent == null) {
                container.addView(view)
            }
        }
        lifecycleRegistry.addObserver(element)
        elementGroup.onElementAdded(element)
        return element
    }

    private val elementEventDisposables = CompositeDisposable()

    fun <E : Any> registerElementEventHandler(eventClass: Class<E>, handler: (E) -> Unit) {
        elementEventDisposables.add(EventBus.getInstance().observeMain(eventClass).subscribe { handler(it) })
    }

    fun removeElement(element: Element<*>) {
        // An element that this tetris did not add, or has already removed, is ignored, so a second
        // call does nothing.
        if (!elements.remove(element)) {
            return
        }
        lifecycleRegistry.removeObserver(element)
        val view = element.rootView
        (view?.parent as? ViewGroup)?.removeView(view)
        elementGroup.onElementRemoved(element)
    }

    override fun onDestroy() {
        elementEventDisposables.clear()
        super.onDestroy()
    }
}
