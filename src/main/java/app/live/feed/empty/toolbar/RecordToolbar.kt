/*
 * Handles toolbar clicks for the player bound to one DataCenter, keeping one toolbar per
 * DataCenter. While recording, a click only shows a toast; otherwise portrait may call the exit
 * hook, and landscape exits for cached content or else posts a room result and reports the click.
 */
package app.live.feed.empty.toolbar

import android.content.Context
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import live.playtime.LandscapeStats
import live.util2.LiveUtils

class RecordToolbar(val dataCenter: DataCenter) {

    var exitListener: ExitListener? = null

    companion object Factory {

        val instances = mutableMapOf<DataCenter, RecordToolbar>()

        /**
         * Repeated calls with the same key return the same toolbar.
         */
        fun getInstance(dataCenter: DataCenter): RecordToolbar {
            return if (instances.containsKey(dataCenter)) {
                instances[dataCenter]!!
            } else {
                val result = RecordToolbar(dataCenter)
                instances[dataCenter] = result
                result
            }
        }

    }

    fun onToolbarClick(context: Context?) {
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        // Nothing happens when no player context matches this DataCenter.
        VsPlayerContext.findByCenter(dataCenter)?.let { playerContext ->
            if (playerContext.isPortrait.value) {
                // Exit runs only when isLoaded() returns false or there is no video listener.
                val isLoading = playerContext.videoListener.value?.isLoaded() ?: false
                if (!isLoading) {
                    exitListener?.exit()
                }
            } else {
                // A missing context or flag counts as not cached.
                val fromCache = VsPlayerContext.findByCenter(dataCenter)?.isFromCache?.value ?: false
                if (fromCache) {
                    exitListener?.exit()
                } else {
                    LiveUtils.postRoomResult(1, EventBus.getInstance())
                    // With a null context the full-screen step is skipped, but the click is still
                    // reported.
                    context?.let {
                        val vc = VideoContext.getVideoContext(it)
                        if (vc.isFullScreen()) {
                            vc.exitFullScreen()
                        }
                    }
                    LandscapeStats.reportClick(dataCenter, 0, false)
                }
            }
        }
    }
}
