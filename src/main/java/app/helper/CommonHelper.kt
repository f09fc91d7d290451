package app.helper

import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Small helpers of the bridge methods that read a call's JSON params and answer with a JSON
 * object.
 */
object CommonHelper {

    /**
     * The string under [key] in the call's params ("" when absent). The params and the bridge
     * context must both be given; [paramsName] and [contextName] name them in the error otherwise.
     */
    @JvmStatic
    fun getParam(params: JSONObject?, paramsName: String, context: BridgeContext?, contextName: String, key: String): String? {
        if (params == null) throw NullPointerException("Parameter specified as non-null is null: $paramsName")
        if (context == null) throw NullPointerException("Parameter specified as non-null is null: $contextName")
        return params.optString(key)
    }

    /** A new JSON object holding the one int [value] under [key]. */
    @JvmStatic
    fun jsonWithInt(key: String, value: Int): JSONObject = JSONObject().put(key, value)
}
