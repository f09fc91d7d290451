/*
 * Playback-time callback that shows the paid block content once a viewer without episode access
 * goes past the free preview.
 */
package app.live.vs.listener

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import app.live.vsplayer.util.EpisodeAccess

class PaidBlockTimeAction(private val paidBlockWidget: VSPaidBlockWidget) : Function1<Long, Unit> {
    override fun invoke(timeMs: Long) {
        // freeDuration is compared in seconds against timeMs in milliseconds. With freeDuration
        // 30, content shows from timeMs 30001. A null or zero freeDuration never triggers, and a
        // content view that is already visible is not shown again.
        if (!EpisodeAccess.hasCurrentEpisodeAccess(paidBlockWidget.dataCenter) &&
            (paidBlockWidget.paidInfo?.freeDuration ?: 0L) > 0 &&
            timeMs > (paidBlockWidget.paidInfo?.freeDuration
                ?: 0L) * 1000 && paidBlockWidget.contentView.visibility != View.VISIBLE
        ) {
            VSPaidBlockWidget.showContent(paidBlockWidget)
        }
    }
}
