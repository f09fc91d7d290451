/*
 * Bridge handler factory that creates a HostVerifyBridge, with a loaded Robust patch able to
 * replace the returned object.
 */
package app.bridge.jsb

import app.bridge.handler.HostVerifyBridge
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object HostVerifyProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5216)
        // Unpatched calls never reuse a handler; a patch must return a HostVerifyBridge for the
        // cast to succeed.
        return if (result.isSupported) result.result as HostVerifyBridge else HostVerifyBridge()
    }
}
