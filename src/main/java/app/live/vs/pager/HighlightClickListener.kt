/*
 * Handles taps on a highlight row. If the player is already inside that highlight's window,
 * nothing happens; otherwise playback jumps to the highlight's start. It then dismisses the
 * adapter's dialog, shows the VS widgets and reports a highlight_cover_click event.
 */
package app.live.vs.pager

import android.view.View
import app.live.stats.EventTracker
import app.live.vsplayer.util.VsProgressHelper
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 集锦点击
 */
class HighlightClickListener(val adapter: HighlightAdapter, holder: HighlightViewHolder, val item: EpisodeHighLight) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 48051).isSupported) {
            return
        }
        // 已经播放到这个 highlight 点开不必进行播放
        if (HighlightAdapter.isPlaying(adapter, item)) {
            return
        }

        // location is in seconds and the seek takes milliseconds, e.g. 120 becomes 120000; without
        // a progress service the seek is skipped but the steps below still run.
        adapter.progressService?.seekTo(item.location * 1000)
        adapter.dialog?.dismiss()
        VsProgressHelper.showVSWidgets(adapter.dataCenter)
        // Flags are sent as "1"/"0" strings; vs_is_playing is evaluated again after the seek
        // rather than reusing the earlier check.
        EventTracker.of(adapter.dataCenter)
                .track("highlight_cover_click",
                        mapOf(
                                "vs_tab_name" to "current_period_highlight",
                                "vs_highlight_start_time" to "${item.location}",
                                "vs_highlight_end_time" to "${item.locationEnd}",
                                "vs_highlight_title" to item.description,
                                "vs_has_hot_tag" to if (item.hot) "1" else "0",
                                "vs_is_playing" to if (HighlightAdapter.isPlaying(adapter, item)) "1" else "0"
                        ))
    }
}
