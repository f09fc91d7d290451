/*
 * Bridge handler factory for NoticeDialogMethod, deferring to a Robust patch when one is loaded
 * and otherwise constructing a fresh handler.
 */
package app.bridge.jsb

import app.bridge.handler.NoticeDialogMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object NoticeDialogProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5185)
        // The patched result is cast to NoticeDialogMethod, so a patch returning another type
        // throws; unpatched calls share no instance.
        return if (result.isSupported) result.result as NoticeDialogMethod else NoticeDialogMethod()
    }
}
