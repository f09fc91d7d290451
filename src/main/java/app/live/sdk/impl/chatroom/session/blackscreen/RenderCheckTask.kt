package app.live.sdk.impl.chatroom.session.blackscreen

import app.live.room.interaction.BlackScreenGuard
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

/**
 * The black-screen check the live play page posts to the main thread while its player reports
 * playing: a playing client whose render view is not attached to any layout shows nothing, which
 * the guard reports as cause "1" (player not added to the root layout).
 */
class RenderCheckTask(
    private val guard: BlackScreenGuard?,
    private val client: ILivePlayerClient?
) : Runnable {
    override fun run() {
        val renderView = client?.getRenderView() ?: return
        if (renderView.parent == null) {
            BlackScreenGuard.report("1", guard)
        }
    }
}
