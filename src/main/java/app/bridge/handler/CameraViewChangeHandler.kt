/*
 * Handles the changeVsCameraView bridge call by posting two events on the shared EventBus: first a
 * DismissEvent, then a StreamInfoEvent carrying the requested stream id.
 */
package app.bridge.handler

import app.chat.event.DismissEvent
import app.events.EventBus
import app.live.events.StreamInfoEvent
import app.live.interact.CameraViewParams
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class CameraViewChangeHandler : BaseHybridHandler<CameraViewParams, Any>() {

    val handlerName: String = "changeVsCameraView"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: CameraViewParams, bridge: BridgeContext) {
        EventBus.getInstance().post(DismissEvent())
        val event = StreamInfoEvent().apply {
            // A null streamId becomes 0L rather than leaving the event's id unset.
            streamId = params.streamId?.toLong() ?: 0L
        }
        EventBus.getInstance().post(event)
    }

    override fun release() {}
}
