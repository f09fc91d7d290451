/*
 * Singleton factory that creates a new RemoveCardDialogMethod on each create call, unless a
 * supported hot patch supplies one.
 */
package app.bridge.jsb

import app.bridge.handler.RemoveCardDialogMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object TypeThreeProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5102)
        if (result.isSupported) {
            // The patched value must be a RemoveCardDialogMethod, or this cast throws
            // ClassCastException.
            return result.result as RemoveCardDialogMethod
        }
        return RemoveCardDialogMethod()
    }
}
