/*
 * Asks the host's live page view to create a fragment with {"entry_name": "from_webview"} for the
 * bridge context. When the host has no live page view, handle returns without doing anything, and
 * neither path calls a finish method.
 */
package app.live.jsbridge

import com.bytedance.android.livesdk.GarviNiaSDKContext
import app.live.listeners.HostService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class WebviewEntryMethod : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {

    override fun handle(`object`: Any?, ctx: jsbridge.permission.BridgeContext) {
        // The host service must be a HostService; any other type throws ClassCastException here.
        val fragment =
            (GarviNiaSDKContext.getHostService() as HostService).getLivePageView()
                ?: return
        fragment.createFragment(
            ctx.context,
            JSONObject().apply {
                put("entry_name", "from_webview")
            }
        )
    }

    override fun release() {
        // DO NOTHING
    }
}
