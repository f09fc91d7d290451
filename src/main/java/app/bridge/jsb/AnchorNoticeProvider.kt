/*
 * Bridge handler factory for AnchorNoticeHandler, whose create method lets an installed Robust
 * patch return its own object in place of the default.
 */
package app.bridge.jsb

import app.bridge.handler.AnchorNoticeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object AnchorNoticeProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5207)
        // An unpatched call builds a new handler every time, so callers never share instances
        // through this factory.
        return if (result.isSupported) result.result as AnchorNoticeHandler else AnchorNoticeHandler()
    }
}
