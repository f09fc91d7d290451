/*
 * Bridge handler factory for CopyTextMethod; create defers to a Robust patch when one is loaded
 * and otherwise builds a new handler.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.CopyTextMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object CopyTextProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5188)
        // A patched result must be a CopyTextMethod, since it is cast before being returned.
        return if (result.isSupported) result.result as CopyTextMethod else CopyTextMethod()
    }
}
