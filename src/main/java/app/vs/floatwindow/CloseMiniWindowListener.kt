/*
 * Handles the close tap on the floating video window by notifying the host's float listener,
 * setting autoFlag, pausing the host's media view and resetting lastShownTime and pendingShow in
 * FloatWindowHelper. It also logs a close event when a data center exists and stops the countdown.
 */
package app.vs.floatwindow

import android.view.View
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.live.vs.toolbar.CountdownManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭小窗口
 */
class CloseMiniWindowListener(
    private val host: VSVideoFloatWindowView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns at once when PatchProxy reports the call as supported, so none of the steps
        // below run.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49373).isSupported) return
        host.mFloatViewListener?.onClose()
        host.autoFlag = true
        host.media?.pause()
        FloatWindowHelper.lastShownTime = -1L
        // The close event is sent only when the host has a data center; the other steps run either
        // way.
        host.dataCenter?.let { center ->
            EventTracker.of(center).track("vs_video_mini_window_close", CoroutineUtils.pairsToMap(
                "vs_window_type" to "out",
                "vs_is_mini_window_auto_play" to (if (host.isAutoPlay) "1" else "0"),
                "vs_from_episode_id" to host.mEpisodeId.toString()
            ), host.mStatsSession)
        }
        CountdownManager.stop()
        FloatWindowHelper.pendingShow = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
