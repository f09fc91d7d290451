/*
 * Returns a new CheckboxAlertDialogHandler on every create call rather than a shared instance,
 * unless a PatchProxy redirect supplies one.
 */
package app.bridge.jsb

import app.bridge.handler.CheckboxAlertDialogHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object SingletonProviderFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5089)
        if (result.isSupported) {
            // The redirect's result is cast to CheckboxAlertDialogHandler and may be null.
            return result.result as CheckboxAlertDialogHandler?
        }
        return CheckboxAlertDialogHandler()
    }

    /**
     * Starts null. PatchProxy reads it on each create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
