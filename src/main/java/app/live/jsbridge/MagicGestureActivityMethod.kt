/*
 * Turns a page request about a gesture effect activity into a MagicGestureActivityEvent on the app
 * event bus, after logging every field. It returns null, so the page gets no result data, and any
 * code that acts on the request must subscribe to that event.
 */
package app.live.jsbridge

import app.events.EventBus
import app.live.events.MagicGestureActivityEvent
import app.logging.LogUtils
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class MagicGestureActivityMethod : CommandMethod<MagicGestureActivityMethod.Params, JSONObject>() {

    override fun invoke(params: Params, context: BridgeContext): JSONObject? {
        LogUtils.debug(
            "MagicGestureActivityMethod",
            "invoke status: ${params.status}, effectId: ${params.effectId},actionType: ${params.actionType}, " +
                "actionSchema: ${params.actionSchema}, bizId: ${params.bizId}",
        )
        EventBus.getInstance().post(
            MagicGestureActivityEvent(
                params.status,
                params.effectId,
                params.actionType,
                params.actionSchema,
                params.bizId,
            ),
        )
        return null
    }

    /**
     * Request keys follow the SerializedName values, for example effect_id for effectId.
     * actionSchema is the only nullable field.
     */
    data class Params(
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("effect_id")
        val effectId: String = "",
        @SerializedName("action_type")
        val actionType: Int = 0,
        @SerializedName("action_schema")
        val actionSchema: String? = null,
        @SerializedName("biz_id")
        val bizId: String = "",
    )
}
