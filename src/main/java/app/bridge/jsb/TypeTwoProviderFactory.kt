/*
 * Singleton factory that returns a new AnnouncementSettingMethod for every create call, unless a
 * supported hot patch returns one instead.
 */
package app.bridge.jsb

import app.bridge.handler.AnnouncementSettingMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object TypeTwoProviderFactory : BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5090)
        if (result.isSupported) {
            // A patched result that is not an AnnouncementSettingMethod makes this cast throw
            // ClassCastException.
            return result.result as AnnouncementSettingMethod
        }
        return AnnouncementSettingMethod()
    }
}
