/*
 * Wraps a live component registry so its entries join the JS bridge under a namespace. Each of the
 * three getters asks the wrapped registry for one kind of entry. It then prefixes every key with
 * ext_, the namespace and an underscore; the manager argument is not used.
 */
package app.jsbridge

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.live.registry.ComponentRegistry as LiveComponentRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

class NamespacedExtensionProvider(@JvmField val namespace: String, @JvmField val factory: LiveComponentRegistry) : ComponentRegistry() {
    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
}
    /**
     * A patched result is returned as is, without the prefix.
     */
    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, patchRedirect, redirectTarget, 72167)
        if (result.isSupported) return result.result as Map<String, CommandMethod<*, *>>
        // For namespace pay and key open, the bridge name becomes ext_pay_open; distinct keys stay
        // distinct because all share one prefix.
        return factory.createProviders().mapKeys { ("ext_" + namespace + "_" + it.key) }
    }

    override fun getProviders(manager: JsbHost): Map<String, BaseHybridHandler.BridgeHandlerFactory> {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, patchRedirect, redirectTarget, 72166)
        if (result.isSupported) return result.result as Map<String, BaseHybridHandler.BridgeHandlerFactory>
        // Keys from getWidgetProviders get the same prefix as the handlers do.
        return factory.getWidgetProviders().mapKeys { ("ext_" + namespace + "_" + it.key) }
    }

    override fun getAdapters(manager: JsbHost): Map<String, HybridHandler> {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, patchRedirect, redirectTarget, 72168)
        if (result.isSupported) return result.result as Map<String, HybridHandler>
        // Adapters come from getRoomProviders and are renamed the same way.
        return factory.getRoomProviders().mapKeys { ("ext_" + namespace + "_" + it.key) }
    }
}
