/*
 * Bridge handler factory that creates an OpenGameHandler, with a loaded Robust patch able to
 * provide the object instead.
 */
package app.bridge.jsb

import app.bridge.handler.OpenGameHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object OpenGameProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5209)
        // Every unpatched call builds a new OpenGameHandler; a patched result of another type
        // makes the cast throw.
        return if (result.isSupported) result.result as OpenGameHandler else OpenGameHandler()
    }
}
