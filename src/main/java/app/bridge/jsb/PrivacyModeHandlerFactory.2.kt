/*
 * A singleton factory that creates a fresh PrivacyModeHandler on each create call, unless a
 * PatchProxy redirect supplies the handler.
 */
package app.bridge.jsb

import app.bridge.handler.PrivacyModeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object PrivacyModeHandlerFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5118)
        if (result.isSupported) {
            // The redirect's result is cast to PrivacyModeHandler and may be null.
            return result.result as PrivacyModeHandler?
        }
        return PrivacyModeHandler()
    }

    /**
     * Starts null. PatchProxy reads it on every create.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
