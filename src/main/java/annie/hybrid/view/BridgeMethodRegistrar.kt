package annie.hybrid.view

import annie.api.bridge.BridgeManager
import annie.api.card.HybridComponent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Forwards the ready bridge manager to the fragment's listener and registers the fragment's bridge methods.
 */
class BridgeMethodRegistrar(val fragment: AnnieFragment) : HybridComponent.BridgeListener {
    override fun onBridgeReady(bridge: BridgeManager) {
        if (PatchProxy.proxy(arrayOf(bridge), this as Any, changeQuickRedirect, false, 883).isSupported) return
        // The external listener is notified before the fragment registers its own methods on the
        // same bridge.
        fragment.bridgeListener?.onBridgeReady(bridge)
        fragment.registerBridgeMethods(bridge)
    }
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
