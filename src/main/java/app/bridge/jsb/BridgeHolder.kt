/*
 * Keeps the Bridge and ServiceContainer given at construction and hands the bridge out on request.
 * Before returning it, the bridge is attached to the router.
 */
package app.bridge.jsb

import app.cache.provider.ServiceContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.sdk.jsbridge.core.Bridge
import jsbridge.core.BridgeConfig
import jsbridge.core.BridgeFactory

class BridgeHolder(bridge: Bridge, config: BridgeConfig, router: ServiceContainer) :
    BridgeFactory {
    override fun provideBridge(): Bridge? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5286)
        if (result.isSupported) {
            // A redirect may return a different Bridge, or null, without attaching anything.
            return result.result as Bridge?
        }
        // Attach runs on every provideBridge call, not just the first, and the same bridge
        // instance is returned each time.
        this.bridge.attach(this.router)
        return this.bridge
    }

    val bridge: Bridge
    val router: ServiceContainer

    /**
     * Copies the constructor arguments into the read-only properties declared above.
     */
    init {
        this.bridge = bridge
        this.router = router
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
