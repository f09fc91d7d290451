/*
 * Singleton factory that returns a fresh BannerNumberMethod from each create call, unless a
 * supported hot patch supplies one.
 */
package app.bridge.jsb

import app.bridge.handler.BannerNumberMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object TypeSevenProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5105)
        if (result.isSupported) {
            // The patched value must be a BannerNumberMethod, or this cast throws
            // ClassCastException.
            return result.result as BannerNumberMethod
        }
        return BannerNumberMethod()
    }
}
