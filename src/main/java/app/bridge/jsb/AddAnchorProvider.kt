/*
 * Bridge handler factory that creates an AddAnchorHandler, unless a loaded Robust patch supplies
 * the object instead.
 */
package app.bridge.jsb

import app.bridge.handler.AddAnchorHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object AddAnchorProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5210)
        // Without a patch, each call builds a new handler; a patched result must be an
        // AddAnchorHandler or the cast throws.
        return if (result.isSupported) result.result as AddAnchorHandler else AddAnchorHandler()
    }
}
