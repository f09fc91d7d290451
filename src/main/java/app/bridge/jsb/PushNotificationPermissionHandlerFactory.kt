/*
 * A singleton factory that returns a new PushNotificationPermissionHandler per create call, unless
 * a PatchProxy redirect provides the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.PushNotificationPermissionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object PushNotificationPermissionHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5091)
        if (result.isSupported) {
            // The redirect's result is cast to PushNotificationPermissionHandler and may be null.
            return result.result as PushNotificationPermissionHandler?
        }
        return PushNotificationPermissionHandler()
    }

    /**
     * Starts null. PatchProxy checks it on each create call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
