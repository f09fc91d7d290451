/*
 * Mirrors the landscape delegate for portrait. Attaching an element whose state equals the virtual
 * player anchor subscribes a PortraitLayoutObserver to the provider's params, with this delegate
 * as owner. Detaching such an element removes observers held under that same owner. Both paths get
 * the provider from getDataModel, so they work on the same lazily built RenderViewParamsObserver.
 * As elsewhere, a PatchProxy call that reports itself supported replaces the method body.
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
import vs.layer.delegates.PortraitLayoutObserver

/**
 * Portrait 0th Delegate
 */
class VSPortrait0thDelegate : ViewLayerDelegate<LayerContext> () {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The factory runs on the first getDataModel call that is not patched, reading the layer
     * context's data center at that moment.
     */
    private val modelLazy = lazy(DataModelFactory(this))

    private class DataModelFactory(private val owner: VSPortrait0thDelegate) : Function0<RenderViewParamsObserver> {

        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect? = null
        }

        override fun invoke(): RenderViewParamsObserver {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48580)
            if (result.isSupported) {
                return result.result as RenderViewParamsObserver
            }
            // Throws NullPointerException through !! if the data center is null at first use.
            return RenderViewParamsObserver(owner.layerContext.dataCenter!!)
        }

    }

    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48584).isSupported) {
            return
        }
        val state = element.state
        // The layout mode has to be present before the anchor is compared.
        if (layerContext.layoutMode == null) {
            throw NullPointerException()
        }
        if (state == VsLayerConstants.virtualPlayerAnchor) {
            if (!PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48587).isSupported) {
                // This getDataModel call may be the one that creates the provider, so the data
                // center must be set by the first anchor attach.
                getDataModel().params.observe(this, PortraitLayoutObserver(this))
            }
        }

    }

    override fun onElementDetached(element: Element<* > ) {
        if (PatchProxy.proxy(arrayOf(element), this, changeQuickRedirect, false, 48583).isSupported) {
            return
        }

        val state = element.state
        // Detach applies the same layout mode check as attach and throws for any element while it
        // is null.
        if (layerContext.layoutMode == null) {
            throw NullPointerException()
        }
        if (state == VsLayerConstants.virtualPlayerAnchor) {
            // Unlike attach, there is no second PatchProxy check before removal; removeObservers
            // is given this delegate, the same owner that attach passed to observe.
            getDataModel().params.removeObservers(this)
        }

    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48586).isSupported) {
            return
        }
        super.onDestroy()
    }

    /**
     * Returns the patched provider when PatchProxy supports the call, otherwise the lazy value, so
     * unpatched calls all share one instance.
     */
    fun getDataModel(): ParamsProvider {

        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48582)
        if (result.isSupported) {
            return result.result as ParamsProvider
        }


        return modelLazy.value
    }

}
