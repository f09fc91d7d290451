/*
 * Adds an alpha layer and a hide-interaction layer, built from the context's landscape elements,
 * once the view is ready. The attach and detach callbacks run nothing beyond their patch check.
 * Each override first asks PatchProxy whether a loaded patch handles the call, and returns early
 * if it does.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.layer.LiveLayerContext
import app.ui.interaction.layer.AlphaLayer
import app.ui.interaction.layer.HideInteractionLayer

class Landscape3rdDelegate : ViewLayerDelegate<LiveLayerContext>() {
    override fun onViewReady() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                88619
            ).isSupported
        ) {
            // A supported patch replaces the whole body, so neither layer is added here.
            return
        }
        // layerContext.features must already be filled when onViewReady runs, since both elements
        // are read from it.
        addElementDelegate(AlphaLayer(layerContext.features.landscapeAlphaElement))
        addElementDelegate(HideInteractionLayer(layerContext.features.landscapeHideInteractionElement))
    }

    /**
     * Apart from the patch hook, attached elements get no extra handling here.
     */
    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(element),
                this,
                changeQuickRedirect,
                false,
                88620
            ).isSupported
        ) {
            return
        }
    }

    override fun onElementDetached(element: Element<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(element),
                this,
                changeQuickRedirect,
                false,
                88618
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
