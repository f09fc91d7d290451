/*
 * Sets up a landscape layer delegate that, once its view is ready, registers a ConstraintLayer
 * built from the layer context's `播放器的虚拟容器` feature. The element attach and detach callbacks do
 * nothing beyond the PatchProxy check.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.layer.LiveLayerContext
import app.ui.interaction.layer.ConstraintLayer

class Landscape0thDelegate : ViewLayerDelegate<LiveLayerContext>() {
    override fun onViewReady() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                88602
            ).isSupported
        ) {
            return
        }
        // A new ConstraintLayer is created and registered on each onViewReady call that passes the
        // redirect check.
        addElementDelegate(ConstraintLayer(layerContext.features.`播放器的虚拟容器`))
    }

    /**
     * Left empty apart from the redirect check, so attaching an element changes nothing in this
     * delegate.
     */
    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(element),
                this,
                changeQuickRedirect,
                false,
                88603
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
                88601
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        /**
         * Starts null and is shared by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
