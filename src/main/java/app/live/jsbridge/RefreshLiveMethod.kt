/*
 * Lets an H5 page ask the live page to reload. handle reads need_refresh and calls refresh on the
 * LivePageView service only when the flag is true. release has nothing to free.
 */
package app.live.jsbridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.playback.progress.LivePageView
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import app.core.ServiceManager
import org.json.JSONObject

class RefreshLiveMethod : BaseHybridHandler<JSONObject, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun handle(params: JSONObject, callback: BridgeContext) {

        if (PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 72416).isSupported) {
            return
        }
        // optBoolean yields false when the key is missing, so such calls do nothing.
        val needRefresh = params.optBoolean("need_refresh")
        if (needRefresh) {
            ServiceManager.getService(LivePageView::class.java).refresh()
        }
    }

    override fun release() {
    }
}
