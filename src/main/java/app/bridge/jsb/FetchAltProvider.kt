/*
 * Supplies a bridge handler factory that returns an EmptyBridgeHandler unless the PatchProxy call
 * reports a supported result of its own.
 */
package app.bridge.jsb

import app.bridge.handler.EmptyBridgeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object FetchAltProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5184)
        // A supported result must be an EmptyBridgeHandler or the cast throws; otherwise each call
        // creates a new handler.
        return if (result.isSupported) result.result as EmptyBridgeHandler else EmptyBridgeHandler()
    }
}
