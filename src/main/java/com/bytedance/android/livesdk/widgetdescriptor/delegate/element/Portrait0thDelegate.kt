/*
 * Serves as the base portrait layer. Once its view is ready, it registers one ConstraintLayer
 * built on the layer context's 播放器的虚拟容器 feature. Its attach and detach hooks do nothing beyond the
 * PatchProxy check.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate.element

import app.live.layer.LiveLayerContext
import app.ui.interaction.layer.ConstraintLayer
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Portrait0thDelegate : ViewLayerDelegate<LiveLayerContext>() {

    /**
     * Registers the ConstraintLayer for the player's virtual container once the view is ready;
     * this delegate has no other work.
     */
    override fun onViewReady() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88706).isSupported) {
            return
        }
        // Registered only from onViewReady, after the PatchProxy check has declined the call.
        addElementDelegate(ConstraintLayer(
                layerContext.features.`播放器的虚拟容器`
        ))
    }

    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 88707).isSupported) {
            return
        }
        // base layer ignore
    }

    override fun onElementDetached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 88705).isSupported) {
            return
        }
        // base layer ignore
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
