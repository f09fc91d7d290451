/*
 * Passes the request's promotion_num to setPlayerMode on the LivePageView service. optInt gives 0
 * when the field is missing or not numeric.
 */
package app.live.jsbridge

import app.core.ServiceLocator
import app.playback.progress.LivePageView
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SetPromotionNumMethod : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        ServiceLocator.getService(LivePageView::class.java).setPlayerMode(params.optInt("promotion_num"))
    }

        override fun release() {
    }
}
