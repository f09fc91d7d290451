/*
 * A singleton factory that returns a fresh CommonBridgeHandler per create call, unless a
 * PatchProxy redirect provides the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.CommonBridgeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object CommonBridgeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5093)
        if (result.isSupported) {
            // The redirect's result is cast to CommonBridgeHandler and may be null.
            return result.result as CommonBridgeHandler?
        }
        return CommonBridgeHandler()
    }

    /**
     * Starts null. PatchProxy checks it on every create call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
