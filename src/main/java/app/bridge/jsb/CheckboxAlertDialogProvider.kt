/*
 * Bridge handler factory that creates a CheckboxAlertDialogHandler, with a Robust patch able to
 * replace the returned object.
 */
package app.bridge.jsb

import app.bridge.handler.CheckboxAlertDialogHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object CheckboxAlertDialogProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5186)
        // Without a patch a new handler is built on each call; a patched result must have the
        // CheckboxAlertDialogHandler type or the cast throws.
        return if (result.isSupported) result.result as CheckboxAlertDialogHandler else CheckboxAlertDialogHandler()
    }
}
