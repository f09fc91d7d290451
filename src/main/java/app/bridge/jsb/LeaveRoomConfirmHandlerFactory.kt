/*
 * A singleton factory giving a new LeaveRoomConfirmHandler per create call, unless a redirect in
 * changeQuickRedirect returns one in its place.
 */
package app.bridge.jsb

import app.bridge.handler.LeaveRoomConfirmHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object LeaveRoomConfirmHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5120)
        if (result.isSupported) {
            // The redirect's result is cast to LeaveRoomConfirmHandler and may be null.
            return result.result as LeaveRoomConfirmHandler?
        }
        return LeaveRoomConfirmHandler()
    }

    /**
     * Starts null. PatchProxy checks it on each create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
