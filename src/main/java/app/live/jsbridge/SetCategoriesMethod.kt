/*
 * Passes the categories name and ids found under the request's data object to reportEvent on the
 * LivePageView service.
 */
package app.live.jsbridge

import app.core.ServiceLocator
import app.playback.progress.LivePageView
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SetCategoriesMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        ServiceLocator.getService(LivePageView::class.java)
            .reportEvent(params.optJSONObject("data")?.optString("categoriesName"), params.optJSONObject("data")?.optString("categoriesIds"))
    }

        override fun release() {
    }
}
