/*
 * A singleton factory that makes a new VibrateHandler for each create call, unless a PatchProxy
 * redirect answers with the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.VibrateHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object VibrateHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5119)
        if (result.isSupported) {
            // The redirect's result is cast to VibrateHandler and may be null.
            return result.result as VibrateHandler?
        }
        return VibrateHandler()
    }

    /**
     * Starts null. PatchProxy checks it on every create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
