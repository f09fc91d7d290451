/*
 * A singleton factory producing a new DefaultBridgeHandler for each create call, unless a
 * PatchProxy redirect supplies one in its place.
 */
package app.bridge.jsb

import app.bridge.handler.DefaultBridgeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object DefaultBridgeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5096)
        if (result.isSupported) {
            // The redirect's result is cast to DefaultBridgeHandler and may be null.
            return result.result as DefaultBridgeHandler?
        }
        return DefaultBridgeHandler()
    }

    /**
     * Starts null. PatchProxy reads it on each create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
