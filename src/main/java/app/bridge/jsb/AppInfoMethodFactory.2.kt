/*
 * Builds an AppInfoMethod2 from the context of the host data that LoadFinishListener.getHostData
 * finds for the provider stored at construction.
 */
package app.bridge.jsb

import app.live.jsbridge.AppInfoMethod2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

class AppInfoMethodFactory(val provider: LoadFinishListener) : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5079)
        if (result.isSupported) {
            return result.result as AppInfoMethod2?
        }
        // The !! throws if getHostData yields null for this provider, so host data must exist
        // before create runs.
        return AppInfoMethod2(LoadFinishListener.getHostData(provider)!!.context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
