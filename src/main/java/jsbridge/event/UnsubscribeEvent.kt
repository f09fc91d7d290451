/*
 * Handles the x.unsubscribeEvent bridge call. dispatch checks that an eventName is present and
 * replies with an error if it is not; otherwise it gives handleUnsubscribe an UnsubscribeCallback.
 * That callback turns the UnsubscribeResult into a map before it answers the bridge callback, so
 * no reply goes out until the subclass calls onResult.
 */
package jsbridge.event

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.PlatformKind
import app.sdk.jsbridge.core.base.BaseEvent

abstract class UnsubscribeEvent : BaseEvent() {

    override val name: String = "x.unsubscribeEvent"

    override val accessType: Bridge.PlatformType = Bridge.PlatformType.PUBLIC

    override fun dispatch(params: BridgeParams, callback: Bridge.Callback, type: PlatformKind) {
        val eventParams = UnsubscribeEventParams.fromParams(params)
        // Unlike subscribing, only an empty eventName fails here, because no timestamp is
        // required.
        if (eventParams == null) {
            // the parameters could not be parsed
            sendError(callback, -3)
        } else {
            val resultCallback = object : UnsubscribeCallback {
                override fun onResult(
                    result: UnsubscribeResult,
                    msg: String
                ) {
                    val map = UnsubscribeResult.asMap(result)
                    if (map == null) {
                        // the result could not be converted
                        sendError(callback, -5)
                        return
                    }
                    sendResult(callback, map, msg)
                }
            }
            handleUnsubscribe(eventParams, resultCallback, type)
        }
    }

    protected abstract fun handleUnsubscribe(
        params: UnsubscribeEventParams,
        callback: UnsubscribeCallback,
        type: PlatformKind
    )


    /**
     * The msg default of an empty string lets handlers leave out the message.
     */
    interface UnsubscribeCallback {

        fun onResult(result: UnsubscribeResult, msg: String = "")

    }
}
