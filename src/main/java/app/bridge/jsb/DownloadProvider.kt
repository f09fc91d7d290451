/*
 * Bridge handler factory that creates a DownloadMethod, with a loaded Robust patch able to return
 * its own object.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.DownloadMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object DownloadProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5215)
        // Unpatched calls build a new DownloadMethod each time; a patched result of another type
        // makes the cast throw.
        return if (result.isSupported) result.result as DownloadMethod else DownloadMethod()
    }
}
