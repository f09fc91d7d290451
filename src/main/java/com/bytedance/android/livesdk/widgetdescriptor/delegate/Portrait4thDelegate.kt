/*
 * Watches attaching elements for the clear-screen element alone. When clear screen is enabled for
 * the current role, it marks that element enabled at 3 and registers its view at 1 with an empty
 * callback. Every other element, and every detach, is ignored.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import app.lifecycle.room.isAnchor
import app.clearscreen.ScreenElementRegistry
import app.live.layer.LiveLayerContext
import app.ui.util.ConfigHelper
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element

class Portrait4thDelegate : ViewLayerDelegate<LiveLayerContext>() {

    override fun onElementAttached(element: Element<*>) {
        var elementState = element.state
        // The match is by equality of element.state with the feature constant. The same state
        // object is then passed to addEnabledElement.
        if (elementState == (layerContext as LiveLayerContext).features.clearScreenElement) {
            if (ConfigHelper.isClearScreenEnabled(layerContext.isAnchor)) {
                ScreenElementRegistry.instance.addEnabledElement(3, elementState)
                ScreenElementRegistry.instance.addElementView(element, 1) {}
            }
        }
    }

    override fun onElementDetached(element: Element<*>) {
    }
}
