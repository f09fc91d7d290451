/*
 * Posts an Event2 to EventBus with the parsed event name, timestamp and params, which may be null,
 * and then reports success with an empty result straight away.
 */
package jsbridge.event

import app.sdk.jsbridge.core.PlatformKind
import web.bridge.event.Event2
import web.bridge.event.EventBus

class PublishEventImpl : PublishEvent() {

    override fun handlePublish(
        params: PublishEventParams,
        callback: PublishCallback,
        type: PlatformKind
    ) {
        EventBus.post(Event2(params.eventName, params.timestamp, params.params))
        callback.onResult(EventResult(), "")
    }
}
