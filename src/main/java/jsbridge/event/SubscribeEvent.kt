/*
 * Handles the x.subscribeEvent bridge call. dispatch parses the arguments and replies with an
 * error when they are bad; otherwise it passes a SubscribeCallback to handleSubscribe. That
 * callback turns a SubscribeResult into a map and answers the bridge callback, so the subclass
 * decides when, and whether, the caller hears back.
 */
package jsbridge.event

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.PlatformKind
import app.sdk.jsbridge.core.base.BaseEvent

abstract class SubscribeEvent : BaseEvent() {

    override val name: String = "x.subscribeEvent"

    override val accessType: Bridge.PlatformType = Bridge.PlatformType.PUBLIC

    override fun dispatch(params: BridgeParams, callback: Bridge.Callback, type: PlatformKind) {
        val eventParams = SubscribeEventParams.fromParams(params)
        // Null here means an empty eventName, a missing timestamp or a timestamp that is not
        // numeric.
        if (eventParams == null) {
            // the parameters could not be parsed
            sendError(callback, -3)
        } else {
            val resultCallback = object : SubscribeCallback {
                override fun onResult(
                    result: SubscribeResult,
                    msg: String
                ) {
                    val map = SubscribeResult.asMap(result)
                    if (map == null) {
                        // the result could not be converted
                        sendError(callback, -5)
                        return
                    }
                    sendResult(callback, map, msg)
                }
            }
            handleSubscribe(eventParams, resultCallback, type)
        }
    }

    protected abstract fun handleSubscribe(
        params: SubscribeEventParams,
        callback: SubscribeCallback,
        type: PlatformKind
    )


    interface SubscribeCallback {

        fun onResult(result: SubscribeResult, msg: String = "")

    }
}
