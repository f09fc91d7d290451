/*
 * Bridge handler factory for LeaveRoomConfirmHandler; create lets a loaded Robust patch supply the
 * object and otherwise builds a new one.
 */
package app.bridge.jsb

import app.bridge.handler.LeaveRoomConfirmHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object LeaveRoomConfirmProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5204)
        // Each unpatched call returns a separate LeaveRoomConfirmHandler, and a patched result of
        // another type fails the cast.
        return if (result.isSupported) result.result as LeaveRoomConfirmHandler else LeaveRoomConfirmHandler()
    }
}
