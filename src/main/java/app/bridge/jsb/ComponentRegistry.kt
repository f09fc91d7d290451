/*
 * Base registry that subclasses override to give a JsbHost three name-keyed maps: hybrid handlers,
 * handler factories and command methods. Each default getter first lets a hotfix patch answer
 * through the companion's changeQuickRedirect, and otherwise returns an empty map, so a subclass
 * registers only what it overrides.
 */
package app.bridge.jsb

import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.module.HybridHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

abstract class ComponentRegistry {
    open fun getAdapters(manager: JsbHost): Map<String, HybridHandler> {
        // A loaded hotfix patch may take over this call
        val patchProxyResult = PatchProxy.proxy(arrayOf(manager), this, changeQuickRedirect, false, 5060)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Map<String, HybridHandler> else CoroutineUtils.emptyMap()
    }

    open fun getProviders(manager: JsbHost): Map<String, BaseHybridHandler.BridgeHandlerFactory> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(manager), this, changeQuickRedirect, false, 5058)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Map<String, BaseHybridHandler.BridgeHandlerFactory> else CoroutineUtils.emptyMap()
    }

    open fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(manager), this, changeQuickRedirect, false, 5059)
        return if (patchProxyResult.isSupported) patchProxyResult.result as Map<String, CommandMethod<*, *>> else CoroutineUtils.emptyMap()
    }


    companion object {
        /**
         * This sits in the companion, so one redirect serves every instance and subclass, and
         * while it stays null the getters fall through to their empty-map defaults.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
