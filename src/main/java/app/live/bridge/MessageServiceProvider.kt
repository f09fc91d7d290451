/*
 * Supplies the JS bridge with a ShareInfoMethod bound to the host LiveLynxFragment, creating a new
 * one on each createHandler call unless PatchProxy reports a patch that handles it.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.share.ShareInfoMethod
import jsbridge.permission.BaseHybridHandler

class MessageServiceProvider(val host: LiveLynxFragment) :
    BaseHybridHandler.BridgeHandlerFactory {
    /**
     * Return an instance of BaseHybridHandler.
     */
    override fun createHandler(): BaseHybridHandler<*, *> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            27617
        )
        // A patched result must be a ShareInfoMethod, because it is cast to that type before being
        // returned.
        if (proxyResult.isSupported) {
            return proxyResult.result as ShareInfoMethod
        }
        return ShareInfoMethod(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
