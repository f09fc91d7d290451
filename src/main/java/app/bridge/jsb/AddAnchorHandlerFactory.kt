/*
 * A singleton factory that returns a fresh AddAnchorHandler on each create call, unless a
 * PatchProxy redirect supplies the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.AddAnchorHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object AddAnchorHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5116)
        if (result.isSupported) {
            // The redirect's result is cast to AddAnchorHandler and may be null.
            return result.result as AddAnchorHandler?
        }
        return AddAnchorHandler()
    }

    /**
     * Starts null. PatchProxy checks it on every create call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
