/*
 * Bridge handler factory that yields an AppInfoMethod, falling back to a fresh instance when no
 * Robust patch answers the call.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.AppInfoMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object AppInfoProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5214)
        // A patched result is cast to AppInfoMethod, so a patch returning any other type fails
        // with a ClassCastException.
        return if (result.isSupported) result.result as AppInfoMethod else AppInfoMethod()
    }
}
