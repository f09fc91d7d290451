/*
 * Singleton factory that gives the bridge a new PermissionHandler on each create call, unless a
 * hotfix patch set on changeQuickRedirect answers the call and returns its own handler.
 */
package app.bridge.jsb

import app.bridge.handler.PermissionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler

object AlternateServiceProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        // A loaded hotfix patch may take over this call
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5098)
        // Without a patch, each call builds a fresh PermissionHandler and nothing is cached.
        return if (patchProxyResult.isSupported) patchProxyResult.result as PermissionHandler else PermissionHandler()
    }
}
