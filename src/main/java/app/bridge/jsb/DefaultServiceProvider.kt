/*
 * Singleton factory that works like the permission factory but yields ShareHandler: each create
 * call returns the patch's handler when a hotfix takes the call, and otherwise a fresh
 * ShareHandler.
 */
package app.bridge.jsb

import app.live.share.ShareHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler

object DefaultServiceProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        // A loaded hotfix patch may take over this call
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5097)
        // A new ShareHandler is built on every call, and the factory keeps no instance.
        return if (patchProxyResult.isSupported) patchProxyResult.result as ShareHandler else ShareHandler()
    }
}
