package jsbridge.event

import app.sdk.jsbridge.core.PlatformKind
import app.sdk.jsbridge.core.event.BridgeEvent
import web.bridge.event.EventBus

class PublishEventImpl : PublishEvent() {

    override fun handlePublish(
        params: PublishEventParams,
        callback: PublishCallback,
        type: PlatformKind
    ) {
        // Posted to every matching subscriber before the caller is told the publish succeeded.
        EventBus.post(BridgeEvent(params.eventName, params.timestamp, params.params))
        callback.onResult(EventResult(), "")
    }
}
