/*
 * Bridge handler factory for ClearKeyHandler, returning a Robust patch's object when one is
 * installed and a new handler otherwise.
 */
package app.bridge.jsb

import app.bridge.handler.ClearKeyHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object ClearKeyProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5190)
        // The cast means a patch must return a ClearKeyHandler; unpatched calls never reuse an
        // earlier instance.
        return if (result.isSupported) result.result as ClearKeyHandler else ClearKeyHandler()
    }
}
