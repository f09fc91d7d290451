/*
 * A singleton factory that makes a new ClearKeyHandler on each create call, unless a redirect in
 * changeQuickRedirect supplies the result.
 */
package app.bridge.jsb

import app.bridge.handler.ClearKeyHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object ClearKeyHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5095)
        if (result.isSupported) {
            // The redirect's result is cast to ClearKeyHandler and may be null.
            return result.result as ClearKeyHandler?
        }
        return ClearKeyHandler()
    }

    /**
     * Starts null. PatchProxy reads it on each create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
