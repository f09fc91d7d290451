/*
 * Handles the x.publishEvent bridge call: dispatch parses the raw arguments, wraps the bridge
 * callback in a PublishCallback that turns an EventResult into a map, and passes both to the
 * subclass's handlePublish. Subclasses only do the publishing and then report back through
 * onResult.
 */
package jsbridge.event

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.PlatformKind
import app.sdk.jsbridge.core.base.BaseEvent

abstract class PublishEvent : BaseEvent() {

    override val name: String = "x.publishEvent"

    override val accessType: Bridge.PlatformType = Bridge.PlatformType.PUBLIC

    override fun dispatch(params: BridgeParams, callback: Bridge.Callback, type: PlatformKind) {
        val eventParams = PublishEventParams.fromParams(params)
        // When parsing fails, the caller gets an error reply and handlePublish is never reached.
        if (eventParams == null) {
            // the parameters could not be parsed
            sendError(callback, -3)
            return
        }
        val resultCallback: PublishCallback = object : PublishCallback {
            override fun onResult(result: EventResult, msg: String) {
                val resultMap = EventResult.asMap(result)
                if (resultMap == null) {
                    // the result could not be converted
                    sendError(callback, -5)
                    return
                }
                sendResult(callback, resultMap, msg)
            }
        }
        // The caller gets a success reply only when the handler invokes onResult on this callback.
        handlePublish(eventParams, resultCallback, type)
    }

    protected abstract fun handlePublish(params: PublishEventParams, callback: PublishCallback, type: PlatformKind)


    interface PublishCallback {

        fun onResult(result: EventResult, msg: String = "")

    }
}
