/*
 * Bridge handler factory that produces a CloseWebViewMethod, unless a loaded Robust patch takes
 * over create and supplies the object.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.CloseWebViewMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object CloseWebViewProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5189)
        // Unpatched, each call returns a brand-new CloseWebViewMethod; a patched value of another
        // type makes the cast throw.
        return if (result.isSupported) result.result as CloseWebViewMethod else CloseWebViewMethod()
    }
}
