/*
 * Stateless singleton factory that returns a fresh ShareHandler, which takes no host, unless
 * PatchProxy supplies a patched handler.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.share.ShareHandler
import jsbridge.permission.BaseHybridHandler

object DefaultServiceProvider : BaseHybridHandler.BridgeHandlerFactory {
    /**
     * Return an instance of BaseHybridHandler.
     */
    override fun create(): BaseHybridHandler<*, *> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            27620
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as ShareHandler
        }
        return ShareHandler()
    }

    /**
     * On an object, JvmField exposes this redirect as a static field without needing a companion.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
