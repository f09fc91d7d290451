/*
 * Shows or hides the landscape toggle element in response to ToggleOnEvent, the only event type
 * this delegate subscribes to. Element attach and detach need no handling here.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import android.view.View
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.remind.ToggleOnEvent
import app.live.layer.LiveLayerContext
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class Landscape5thDelegate :
    ViewLayerDelegate<LiveLayerContext>(),
    ElementEventResolver {

    override fun resolvableEvents(): List<Class<out LayerEvent>> =
        listOf(ToggleOnEvent::class.java)

    override fun onElementAttached(element: Element<*>) {
    }

    override fun onElementDetached(element: Element<*>) {
    }

    override fun onEvent(event: LayerEvent) {
        when (event) {
            is ToggleOnEvent -> {
                // The element is looked up through its proxy each time, so if getElementProxy
                // gives null the event is dropped. enabled true gives VISIBLE and false gives
                // GONE, which also frees the element's layout space.
                getElementProxy((layerContext as LiveLayerContext).features.landscapeToggleElement)?.setVisibility(
                    if (event.enabled) View.VISIBLE else View.GONE
                )
            }
        }
    }
}
