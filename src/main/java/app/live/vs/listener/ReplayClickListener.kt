/*
 * Replays the video from the start when replay is tapped on the paid block's trial-end page, hides
 * that page's content and records the click.
 */
package app.live.vs.listener

import android.view.View
import app.live.stats.EventTracker
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReplayClickListener(val widget: VSPaidBlockWidget) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 55051).isSupported) {
            return
        }
        // With no video context the seek is skipped, but the content is still hidden and the click
        // is still tracked.
        widget.videoContext?.seekTo(0L)
        VSPaidBlockWidget.hideWidgetContent(widget)
        EventTracker.of(widget.dataCenter).track("vs_video_try_end_page_replay_click", null)
    }

}
