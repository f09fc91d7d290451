/*
 * Singleton factory that builds a new UploadMethods.Upload handler per create call, unless a
 * supported hot patch supplies it.
 */
package app.bridge.jsb

import app.bridge.handler.UploadMethods
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object TypeSixProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5078)
        if (result.isSupported) {
            // A patched result of any type other than UploadMethods.Upload throws
            // ClassCastException here.
            return result.result as UploadMethods.Upload
        }
        return UploadMethods.Upload()
    }
}
