/*
 * Click handler for the next-episode control of a VideoPlayControlWidget. While recording, it only
 * shows a toast. Otherwise it tracks a next_episode_icon_click event and hides the video listener
 * found through the widget's data center.
 */
package app.live.feed.empty

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import app.common.util.ToastUtils
import app.live.room.VsPlayerContext
import live.util2.LiveUtils

class NextEpisodeClickListener(val widget: VideoPlayControlWidget) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 48977).isSupported) {
            return
        }
        // Recording blocks the action completely, so no event is tracked in that case.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
        } else {
            EventTracker.of(widget.dataCenter).track("next_episode_icon_click", null)
            // A missing player context, listener or value turns this hide into a no-op through the
            // safe calls.
            VsPlayerContext.findByCenter(widget.dataCenter)?.videoListener?.value?.setVisible(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
