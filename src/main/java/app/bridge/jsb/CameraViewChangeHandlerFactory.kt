/*
 * A singleton factory that returns a new CameraViewChangeHandler per create call, unless a
 * PatchProxy redirect supplies the handler instead.
 */
package app.bridge.jsb

import app.bridge.handler.CameraViewChangeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object CameraViewChangeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5117)
        if (result.isSupported) {
            // The redirect's result is cast to CameraViewChangeHandler and may be null.
            return result.result as CameraViewChangeHandler?
        }
        return CameraViewChangeHandler()
    }

    /**
     * Starts null. PatchProxy checks it on every create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
