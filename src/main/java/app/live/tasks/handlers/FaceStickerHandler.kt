/*
 * Task handler for webcast_inroom_face_sticker that ignores the schema contents and posts an
 * ExitEvent on the shared EventBus. Unlike GiftPanelTipHandler it does not call complete itself.
 */
package app.live.tasks.handlers

import app.events.EventBus
import app.live.events.ExitEvent
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@TaskHandlerKey("webcast_inroom_face_sticker")
class FaceStickerHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        // When PatchProxy reports the call as supported, the redirect held in changeQuickRedirect
        // has taken over the call, so the normal body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34202
            ).isSupported
        ) {
            return
        }
        EventBus.getInstance().post(ExitEvent())
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
