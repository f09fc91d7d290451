/*
 * Checks the x.publishEvent arguments and turns them into an event name, a whole-number timestamp
 * and an optional nested params object.
 */
package jsbridge.event

import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.BridgeType
import app.sdk.jsbridge.core.getBridgeParams
import app.sdk.jsbridge.core.getString
import app.bridge.params.ParamSource

class PublishEventParams(val eventName: String, val timestamp: Long) : ParamSource() {
    var params: BridgeParams? = null

    companion object {
        fun fromParams(source: BridgeParams): PublishEventParams? {
            val eventName = source.getString("eventName")
            // An empty eventName or a missing timestamp rejects the whole call by returning null.
            if (eventName.isEmpty() || !source.hasKey("timestamp")) {
                return null
            }
            val timestamp = source["timestamp"].let { value ->
                when (value.type) {
                    // Both numeric types are read as a double and truncated when the object is
                    // built, so 1700.9 becomes 1700. Any other type gives null, and the ?: then
                    // rejects the call.
                    BridgeType.DOUBLE, BridgeType.INT -> value.asDouble()
                    else -> null
                }
            } ?: return null
            val params = source.getBridgeParams("params")
            return PublishEventParams(eventName, timestamp.toLong()).apply {
                this.params = params
            }
        }
    }
}
