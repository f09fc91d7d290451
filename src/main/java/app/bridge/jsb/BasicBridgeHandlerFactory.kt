/*
 * A singleton factory that creates a new BasicBridgeHandler per create call, unless a redirect
 * installed in changeQuickRedirect returns one instead.
 */
package app.bridge.jsb

import app.bridge.handler.BasicBridgeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object BasicBridgeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5121)
        if (result.isSupported) {
            // The redirect's result is cast to BasicBridgeHandler and may be null.
            return result.result as BasicBridgeHandler?
        }
        return BasicBridgeHandler()
    }

    /**
     * Starts null. PatchProxy reads it on each create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
