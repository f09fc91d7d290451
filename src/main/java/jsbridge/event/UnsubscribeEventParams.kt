/*
 * Reads only eventName from the bridge arguments and returns null when it is empty; dispatch turns
 * that null into an error reply.
 */
package jsbridge.event

import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.getString
import app.bridge.params.ParamSource

class UnsubscribeEventParams(val eventName: String) : ParamSource() {
    companion object {
        fun fromParams(params: BridgeParams): UnsubscribeEventParams? {
            val eventName = params.getString("eventName")
            if (eventName.isEmpty()) {
                return null
            }
            return UnsubscribeEventParams(eventName)
        }
    }
}
