/*
 * Checks the x.subscribeEvent arguments: it needs a non-empty eventName and a numeric timestamp.
 */
package jsbridge.event

import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.BridgeType
import app.sdk.jsbridge.core.getString
import app.bridge.params.ParamSource

class SubscribeEventParams(val eventName: String, val timestamp: Long) : ParamSource() {
    companion object {
        fun fromParams(params: BridgeParams): SubscribeEventParams? {
            val eventName = params.getString("eventName")
            if (eventName.isEmpty() || !params.hasKey("timestamp")) {
                return null
            }
            val timestamp = params["timestamp"].let { value ->
                when (value.type) {
                    // A double is truncated toward zero, so 1700.9 becomes 1700, while an int is
                    // widened unchanged. Any other type makes the ?: below return null.
                    BridgeType.DOUBLE -> value.asDouble().toLong()
                    BridgeType.INT -> value.asInt().toLong()
                    else -> null
                }
            } ?: return null
            // No other keys are read.
            return SubscribeEventParams(eventName, timestamp)
        }
    }
}
