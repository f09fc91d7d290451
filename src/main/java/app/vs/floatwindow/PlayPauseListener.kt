/*
 * Handles the play/pause button of the floating window. It checks whether the host's media view is
 * playing, logs a pause or a pause-cancel event to match, and passes the new state to
 * updatePlayPauseState.
 */
package app.vs.floatwindow

import android.view.View
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 播放/暂停
 */
class PlayPauseListener(
    private val host: VSVideoFloatWindowView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49377).isSupported) return
        // If media is null, neither branch matches, so nothing is logged or changed.
        if (host.media?.isPlaying() == true) {
            host.dataCenter?.let { dataCenter ->
                EventTracker.of(dataCenter).track("vs_video_mini_window_pause", CoroutineUtils.pairsToMap(
                    "vs_window_type" to "out",
                    "vs_is_mini_window_auto_play" to (if (host.isAutoPlay) "1" else "0"),
                    "vs_from_episode_id" to host.mEpisodeId.toString()
                ), host.mStatsSession)
            }
            // The second argument is true when pausing a playing video and false when resuming;
            // the first is true in both cases.
            host.updatePlayPauseState(true, true)
        } else if (host.media?.isPlaying() == false) {
            host.dataCenter?.let { dataCenter ->
                EventTracker.of(dataCenter).track("vs_video_mini_window_pause_cancel", CoroutineUtils.pairsToMap(
                    "vs_window_type" to "out",
                    "vs_is_mini_window_auto_play" to (if (host.isAutoPlay) "1" else "0"),
                    "vs_from_episode_id" to host.mEpisodeId.toString()
                ), host.mStatsSession)
            }
            host.updatePlayPauseState(true, false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
