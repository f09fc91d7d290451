/*
 * Bridge handler factory for VibrateHandler, deferring to a loaded Robust patch and otherwise
 * constructing a new handler.
 */
package app.bridge.jsb

import app.bridge.handler.VibrateHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object VibrateProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5193)
        // Each unpatched call yields a separate VibrateHandler; a patched value of another type
        // fails the cast.
        return if (result.isSupported) result.result as VibrateHandler else VibrateHandler()
    }
}
