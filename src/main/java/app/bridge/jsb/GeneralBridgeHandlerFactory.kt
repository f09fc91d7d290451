/*
 * A singleton factory that returns a new GeneralBridgeHandler on each create call, unless a
 * PatchProxy redirect supplies the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.GeneralBridgeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object GeneralBridgeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5094)
        if (result.isSupported) {
            // The redirect's result is cast to GeneralBridgeHandler and may be null.
            return result.result as GeneralBridgeHandler?
        }
        return GeneralBridgeHandler()
    }

    /**
     * Starts null. PatchProxy reads it on every create call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
