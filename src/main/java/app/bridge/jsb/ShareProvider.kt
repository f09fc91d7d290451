/*
 * Bridge handler factory that creates a ShareHandler, with a loaded Robust patch able to supply
 * the object.
 */
package app.bridge.jsb

import app.live.share.ShareHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object ShareProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5203)
        // Without a patch each call returns a new ShareHandler; a patched result must be that type
        // or the cast throws.
        return if (result.isSupported) result.result as ShareHandler else ShareHandler()
    }
}
