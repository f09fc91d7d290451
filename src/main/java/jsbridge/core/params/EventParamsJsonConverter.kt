package jsbridge.core.params

import app.sdk.jsbridge.core.BridgeParams
import org.json.JSONObject

/** Turns the parameters of a bridge event into the JSON object that is sent to the page. */
object EventParamsJsonConverter {
    @JvmStatic
    fun toJson(params: BridgeParams): JSONObject? = JSONObject(params.toJson())
}
