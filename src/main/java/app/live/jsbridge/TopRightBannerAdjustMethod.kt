/*
 * Posts a TopRightBannerAdjustEvent with the page's width unless it is negative. The page gets no
 * result data.
 */
package app.live.jsbridge

import app.events.EventBus
import com.bytedance.android.livesdk.chatroom.event.TopRightBannerAdjustEvent
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class TopRightBannerAdjustMethod : CommandMethod<JSONObject, Any?>() {

    override fun invoke(params: JSONObject, context: BridgeContext): Any? {
        val widthPrecent = params.optInt("width")
        // A missing width reads as 0 and is still posted. Only negatives, such as -1, are dropped.
        val finalWidth = if (widthPrecent < 0) null else widthPrecent
        finalWidth?.let { EventBus.getInstance().post(TopRightBannerAdjustEvent(it)) }
        return null
    }
}
