/*
 * Bridge handler that parses the gift_extra JSON string into GiftExtraInfo, posts an
 * UpdateExtraInfoEvent for its giftId through GiftViewModels, and finishes. A JsonParseException
 * finishes with a null result instead.
 */
package app.gift.bridge

import app.common.util.JsonUtils
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.google.gson.JsonParseException
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class SendGiftExtraMethod : BaseHybridHandler<Any, Any?>() {

    override fun handle(params: Any, context: BridgeContext) {
        try {
            val body = JsonUtils.fromJson2(
                (params as JSONObject).getString("gift_extra"),
                GiftExtraInfo::class.java
            )
            val giftId = body.giftId
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.UpdateExtraInfoEvent(giftId, body))
            // finish is reached only after the event has been posted.
            finish()
        } catch (e: JsonParseException) {
            finishWithResult(null)
        }
    }

    override fun release() {}
}
