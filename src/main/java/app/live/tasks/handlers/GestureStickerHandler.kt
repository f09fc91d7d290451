/*
 * Task handler for webcast_inroom_gesture_sticker that ignores the schema contents and posts a
 * PauseEvent on the shared EventBus. It does not call complete here.
 */
package app.live.tasks.handlers

import app.events.EventBus
import app.live.events.PauseEvent
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@TaskHandlerKey("webcast_inroom_gesture_sticker")
class GestureStickerHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34152
            ).isSupported
        ) {
            return
        }
        EventBus.getInstance().post(PauseEvent())
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
