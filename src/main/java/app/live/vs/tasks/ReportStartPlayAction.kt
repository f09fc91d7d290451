/*
 * Runs as a no-argument function: invoking it tracks the StartLivePlay and ScrollWatchLivePlay
 * stages through WidgetEventTracker, then closes both stages in LaunchMonitor, all with one shared
 * attribute map.
 */
package app.live.vs.tasks

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.perf.WidgetEventTracker
import livecore.monitor.LaunchMonitor
import live.util2.LiveUtils

/**
 * Reports the start-play events with the default-url and surface-view flags.
 */
class ReportStartPlayAction(val session: ValvoDorSession) : () -> Unit {
    override fun invoke() {
        reportStartPlay()
    }

    private fun reportStartPlay() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53287).isSupported) {
            return
        }
        val eventName = WidgetEventTracker.Stage.StartLivePlay
        // The map starts with hasDefaultUrl, which is "true" when the session's extra Bundle
        // carried non-blank pull-stream data.
        val attributions = WidgetEventTracker.createParams(
                "hasDefaultUrl", session.hasPseudoLiving.toString()
        )
        // The setting must hold a Boolean for this cast; its string form becomes
        // enable_surface_view.
        attributions["enable_surface_view"] =
            (LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW,
                "LiveSettingKeys.LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW",
                "LiveSettingKeys.LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW.value"
            ) as Boolean).toString()

        // Both track calls and both finish calls receive the same map instance.
        WidgetEventTracker.track(eventName, attributions)
        WidgetEventTracker.track(WidgetEventTracker.Stage.ScrollWatchLivePlay, attributions)
        LaunchMonitor.finish(eventName.name, attributions)
        LaunchMonitor.finish(WidgetEventTracker.Stage.ScrollWatchLivePlay.name, attributions)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
