/*
 * Links the landscape layout to render-view parameters. When an element whose state is the
 * virtual-player anchor attaches, the delegate observes the params of a RenderViewParamsObserver
 * built lazily from the layer context's data center and passes changes to a
 * LandscapeLayoutObserver. It stops observing when that element detaches. Each method first asks
 * PatchProxy whether a redirect handles the call, and if so uses or returns that result instead of
 * running its own body.
 */
package com.bytedance.android.livesdk.chatroom.vs.delegate

import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.banner.ParamsProvider
import app.live.banner.RenderViewParamsObserver
import app.live.vs.layer.LayerContext
import app.live.vs.layer.VsLayerConstants
import vs.layer.delegates.LandscapeLayoutObserver

/**
 * Landscape 0th Delegate
 */
class VSLandscape0thDelegate : ViewLayerDelegate<LayerContext> () {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * The observer is only built on first access, through DataModelFactory, and later accesses
     * reuse the same instance.
     */
    private val modelLazy = lazy(DataModelFactory(this))

    private class DataModelFactory(private val owner: VSLandscape0thDelegate) : Function0<RenderViewParamsObserver> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null;
        }

        // The layer context's data center must be non-null when this first runs, or the !! throws.
        override fun invoke(): RenderViewParamsObserver {

            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48572)
            if (result.isSupported) {
                return result.result as RenderViewParamsObserver
            }

            return RenderViewParamsObserver(owner.layerContext.dataCenter!!)
        }

    }

    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48577).isSupported) {
            return
        }

        val state = element.state
        // The layout mode has to be present before the anchor is compared.
        if (layerContext.layoutMode == null) {
            throw NullPointerException()
        }
        if (state == VsLayerConstants.virtualPlayerAnchor) {

            // A redirect here can replace the whole observe step for the anchor.
            if (!PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48579).isSupported) {
                val provider : ParamsProvider

                // A redirect may supply another provider; otherwise the lazily built observer is
                // used and created if needed.
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48574)
                if (result.isSupported) {
                    provider = result.result as ParamsProvider
                } else {
                    provider = modelLazy.value
                }

                // The observer is registered with this delegate as its owner, which is what the
                // detach path uses to remove it.
                val observer = LandscapeLayoutObserver<Any?>(this)
                // Detaching the anchor removes this observer, so a second attach adds no other one.
                provider.params.observe(this, observer)
            }
        }
    }

    override fun onElementDetached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48575).isSupported) {
            return
        }
        if (element.state == VsLayerConstants.virtualPlayerAnchor) {
            // Removes every observer owned by this delegate. Reading modelLazy here builds the
            // observer if the anchor never attached.
            modelLazy.value.params.removeObservers(this)
        }
    }

    override fun onDestroy() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48578).isSupported) {
            return
        }

        super.onDestroy()
    }


}
