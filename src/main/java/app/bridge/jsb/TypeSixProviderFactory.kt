/*
 * Acts as the BridgeHandlerFactory for UploadScreenMethod handlers. A result from PatchProxy is
 * used when it reports support; otherwise each call constructs a handler.
 */
package app.bridge.jsb

import app.bridge.handler.UploadScreenMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

/**
 * Singleton factory that returns a new UploadScreenMethod for each create call.
 */
object TypeSixProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A proxied result is cast to UploadScreenMethod, so any other type there fails with
     * ClassCastException.
     */
    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5078)
        if (result.isSupported) {
            return result.result as UploadScreenMethod
        }
        return UploadScreenMethod()
    }
}
