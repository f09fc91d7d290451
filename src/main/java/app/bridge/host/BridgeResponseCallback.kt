/*
 * Turns the bridge's map response into a success or failure call on the host callback. Any code
 * other than 1 is a failure. It sends the data to onFailure as JSON, then reports a monitoring
 * record through the log dependency.
 */
package app.bridge.host

import app.bridge.Bridge
import kit.process.bridge.BridgeHandler
import org.json.JSONObject

class BridgeResponseCallback(
    private val bridge: BridgeMethod,
    private val callback: BridgeHandler.Callback
) : Bridge.ResponseCallback {

    override fun onResponse(response: Map<String, Any>) {
        // A missing or non-Int code counts as 1, so such responses are treated as success.
        val code = response["code"] as? Int ?: 1
        val message = response["msg"] as? String ?: ""

        // A data value that is not a map becomes an empty map; this copy is used only in the
        // monitoring record.
        val data = runCatching {
            (response["data"] as? MutableMap<Any?, Any?> ?: mutableMapOf<Any?, Any?>())
        }.getOrDefault(mutableMapOf<Any?, Any?>())

        if (code != 1) {
            val monitor = mutableMapOf<String, Any?>(
                "code" to code,
                "error_message" to message,
                "method_name" to bridge.getName(),
                "bridge_data" to data,
                "platform" to bridge.resolvePlatform().name
            )
            // The host callback is notified before the report is sent. runCatching keeps reporting
            // exceptions from reaching the caller.
            callback.onFailure(code, message, JSONObject((response["data"] ?: emptyMap<Any, Any>()) as Map<*, *>))
            runCatching {
                BridgeMethod.resolveLogDepend(bridge)?.reportJSBError(bridge.context, monitor)
            }
        } else {
            // On success the whole response is passed on, including code and msg, not just data.
            callback.onSuccess(JSONObject(response))
        }
    }
}
