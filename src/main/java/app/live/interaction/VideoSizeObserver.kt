/*
 * Reacts to video size changes from a player widget by first recording whether the video is
 * landscape. Portrait video either leaves the room or forces landscape. Landscape video resizes
 * the view and announces the orientation. A null size or an invalid view makes it do nothing.
 */
package app.live.interaction

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.events.EventBus
import app.live.events.ModeState
import app.live.stats.RoomParamsReporter
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoSizeObserver<T>(
    private val playerWidget: VSPlayerWidget
) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        val it = newValue as Pair<Int, Int>?
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                43332
            ).isSupported
        ) {
            return
        }
        if (it != null && playerWidget.isViewValid) {
            val videoWidth = it.first
            val videoHeight = it.second

            // Only a strictly wider video counts as landscape: 1280x720 is landscape, while
            // 720x1280 and a square 720x720 both take the portrait branch.
            playerWidget.session.isLandscape = videoWidth > videoHeight

            //横屏mediaIfram转竖屏
            if (!playerWidget.session.isLandscape) {
                playerWidget.logPlayerEvent("hub.videoSizeChanged screen orientation landscape to portrait")
                val playerInfo = playerWidget.playerInfo
                // With playerInfo set, the exit is reported and postRoomResult(1) goes through the
                // shared EventBus. Without it, an Activity context is switched to landscape,
                // orientation is set to 0 and loading is shown.
                if (playerInfo != null) {
                    RoomParamsReporter.getInstance()
                        .reportInfo(
                            "garvinia_room_exit",
                            "onVideoSizeChanged cause to hide interaction; id" + playerWidget.session.roomId
                        )
                    LiveUtils.postRoomResult(1, EventBus.getInstance())
                } else {
                    (playerWidget.context as? Activity)?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    val session = playerWidget.session
                    session.orientation = 0
                    session.roomState.loadingVisible.value = true
                }
            } else {
                // A zero dimension skips the resize; for example, 1280x0 is landscape but is not
                // resized.
                if (videoWidth != 0 && videoHeight != 0) {
                    playerWidget.resizeVideoViewWithReason(
                        ScreenUtils2.getSystemScreenWidth(),
                        "onVideoSizeChanged"
                    )
                }
                // This is published only when playerInfo exists and dataCenter is non-null;
                // isLandscape is always true at this point.
                if (playerWidget.playerInfo != null) {
                    val session = playerWidget.session
                    playerWidget.dataCenter?.put(
                        "cmd_video_orientation_changed",
                        ModeState(session.isLandscape, session.orientation)
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
