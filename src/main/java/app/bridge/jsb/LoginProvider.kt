/*
 * Bridge handler factory that creates a LoginHandler, unless a loaded Robust patch returns its own
 * object.
 */
package app.bridge.jsb

import app.live.jsbridge.LoginHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object LoginProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5191)
        // Without a patch a new LoginHandler is built per call; a patched value must have that
        // type or the cast throws.
        return if (result.isSupported) result.result as LoginHandler else LoginHandler()
    }
}
