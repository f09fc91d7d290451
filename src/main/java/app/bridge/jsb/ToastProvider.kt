/*
 * Bridge handler factory for ToastMethod, returning a Robust patch's object when installed and a
 * fresh handler otherwise.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.ToastMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object ToastProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5208)
        // A patched result is cast to ToastMethod, so another type throws; unpatched calls never
        // reuse an instance.
        return if (result.isSupported) result.result as ToastMethod else ToastMethod()
    }
}
