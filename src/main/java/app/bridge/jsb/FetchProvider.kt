/*
 * Bridge handler factory whose FetchMethod is an import alias for EmptyBridgeHandler, so create
 * yields that handler unless a Robust patch answers.
 */
package app.bridge.jsb

import app.bridge.handler.EmptyBridgeHandler as FetchMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object FetchProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5183)
        // The cast and the constructor both refer to EmptyBridgeHandler through the alias; a patch
        // must return that type.
        return if (result.isSupported) result.result as FetchMethod else FetchMethod()
    }
}
