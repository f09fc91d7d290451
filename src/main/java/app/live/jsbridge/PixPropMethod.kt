/*
 * Wraps a MotionConfigEvent.MotionConfig argument in a MotionConfigEvent, posts it on the EventBus
 * and finishes with success. Any other argument type throws ClassCastException at the cast.
 */
package app.live.jsbridge

import app.events.EventBus
import app.chat.event.MotionConfigEvent
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class PixPropMethod : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {

    override fun handle(data: Any?, ctx: jsbridge.permission.BridgeContext) {
        data as MotionConfigEvent.MotionConfig
        EventBus.getInstance().post(MotionConfigEvent(data))
        finishWithSuccess()
    }

    override fun release() {
        // DO NOTHING
    }
}
