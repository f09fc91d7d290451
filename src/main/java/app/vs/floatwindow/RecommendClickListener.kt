/*
 * Handles the recommendation popup's not-open button. When the popup came from auto play and an
 * episode id exists, it posts a CloseEpisodeEvent for that id on the EventBus. It then logs a
 * not_open click when a data center exists.
 */
package app.vs.floatwindow

import android.view.View
import app.live.stats.EventTracker
import app.common.util.CoroutineUtils
import app.events.EventBus
import app.live.events.CloseEpisodeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 推荐弹窗：未开启
 */
class RecommendClickListener(
    private val owner: FloatWindowManager,
    private val autoPlay: Boolean,
    private val episodeId: Long?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49354).isSupported) return
        // Without auto play, or with a null episode id, no event is posted, but the click is still
        // logged.
        if (autoPlay) {
            episodeId?.let {
                EventBus.getInstance().post(CloseEpisodeEvent(it))
            }
        }
        // 上报打点
        owner.dataCenter?.let { dataCenter ->
            EventTracker.of(dataCenter).track("vs_video_mini_window_open_recommend_popup_click", CoroutineUtils.pairsToMap(
                "vs_click_type" to "not_open",
            ))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
