/*
 * Sets keep-screen-on on the LivePageView service from the request's is_open flag, which reads as
 * false when missing.
 */
package app.live.jsbridge

import app.core.ServiceLocator
import app.playback.progress.LivePageView
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SetOpenStateMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        ServiceLocator.getService(LivePageView::class.java).setKeepScreenOn(params.optBoolean("is_open"))
    }

        override fun release() {
    }
}
