/*
 * Supplies the JS bridge with a SharePanelMethod bound to the host LiveLynxFragment, building a
 * new one on each createHandler call unless PatchProxy reports a patch that handles the call.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.share.SharePanelMethod
import jsbridge.permission.BaseHybridHandler

class AltServiceProvider(val host: LiveLynxFragment) :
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
            27618
        )
        // A patch's result is cast to SharePanelMethod, so it must be one or the cast throws.
        if (proxyResult.isSupported) {
            return proxyResult.result as SharePanelMethod
        }
        return SharePanelMethod(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
