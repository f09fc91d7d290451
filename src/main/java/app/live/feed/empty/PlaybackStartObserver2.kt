/*
 * Stamps the shared control widget with the time playback started and the position it started
 * from. Every true value resets the start time. The start position is read from the player only
 * while it still holds -1, so later starts keep the first position.
 */
package app.live.feed.empty

import android.os.SystemClock
import androidx.lifecycle.Observer
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext

class PlaybackStartObserver2(private val widget: VideoPlayControlWidget) :
    Observer<Boolean?> {
    override fun onChanged(started: Boolean?) {
        // When the patch proxy reports the call as supported, the whole handler body is skipped.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(started),
                this,
                changeQuickRedirect,
                false,
                48999,
            ).isSupported
        ) {
            if (started == true) {
                widget.playStartTime = SystemClock.elapsedRealtime()
                // -1 marks a position that has not been read yet
                if (widget.startPosition == -1) {
                    // With no video context or controller this yields 0, so the marker is cleared
                    // even when nothing can be read.
                    widget.startPosition = VideoContext.getVideoContext(widget.context)?.getPlayerController()
                        ?.let { it.getVSVideoPlayCurrent(widget.dataCenter) } ?: 0
                    widget.startRecordPosition = widget.startPosition
                }
                // This catches a record position still at -1 after startPosition was set
                // elsewhere: 5000 and -1 becomes 5000 and 5000.
                if (widget.startRecordPosition == -1) {
                    widget.startRecordPosition = widget.startPosition
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
