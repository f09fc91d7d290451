/*
 * Handles the rewind button of the floating video window. It reads the current playback time from
 * the engine of the view's VideoContext, seeks 15 seconds back on the host's media view and, when
 * a data center exists, logs a speed-play event tagged play_back_15s.
 */
package app.vs.floatwindow

import android.view.View
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext

/**
 * 后退15s
 */
class RewindListener(
    private val host: VSVideoFloatWindowView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49375).isSupported) return

        host.media?.let { video ->
            val context = VideoContext.getVideoContext(host.context)
            val player = context?.getVideoEngine()
            var progress = if (context != null && player != null) {
                player.currentPlaybackTime
            } else {
                0
            }
            // Times are in milliseconds; at 42000 ms the seek goes to 27000. Without a context or
            // engine the count starts from 0, so the value passed is -15000.
            progress -= 15000
            video.seekTo(progress.toLong())
        }

        host.dataCenter?.let { dataCenter ->
            EventTracker.of(dataCenter).track("vs_video_mini_window_speed_play", CoroutineUtils.pairsToMap(
                "vs_window_type" to "out",
                "vs_is_mini_window_auto_play" to (if (host.isAutoPlay) "1" else "0"),
                "vs_from_episode_id" to host.mEpisodeId.toString(),
                "vs_speed_button_type" to "play_back_15s",
            ), host.mStatsSession)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
