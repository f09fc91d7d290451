/*
 * Creates a CanIUseMethod on each create call, passing along the JsbHost given at construction,
 * which may be null.
 */
package app.bridge.jsb

import app.bridge.handler.CanIUseMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

class CanIUseMethodFactory(val provider: JsbHost?) : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5112)
        if (result.isSupported) {
            // The redirect's result is cast to CanIUseMethod and may be null.
            return result.result as CanIUseMethod?
        }
        // The provider is passed through unchanged, null included. Every call yields a new handler
        // that shares the same host.
        return CanIUseMethod(provider)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
