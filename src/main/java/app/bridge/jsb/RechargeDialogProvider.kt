/*
 * Bridge handler factory for RechargeDialogMethod; create defers to a loaded Robust patch and
 * otherwise builds a new handler.
 */
package app.bridge.jsb

import app.bridge.handler.RechargeDialogMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object RechargeDialogProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5205)
        // Unpatched calls construct a new RechargeDialogMethod each time; a patched value of
        // another type fails the cast.
        return if (result.isSupported) result.result as RechargeDialogMethod else RechargeDialogMethod()
    }
}
