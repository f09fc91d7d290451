/*
 * Bridge handler factory for CallPhoneMethod; a loaded Robust patch may supply the handler,
 * otherwise a new one is built.
 */
package app.bridge.jsb

import app.bridge.handler.CallPhoneMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object CallPhoneProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5187)
        // Each unpatched call constructs a separate CallPhoneMethod, and a patched value of
        // another type makes the cast throw.
        return if (result.isSupported) result.result as CallPhoneMethod else CallPhoneMethod()
    }
}
