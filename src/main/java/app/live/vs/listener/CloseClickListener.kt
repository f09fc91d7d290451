/*
 * Posts a CloseEpisodeEvent carrying the current episode's id when the close view is clicked,
 * unless a patch redirect handles the click first.
 */
package app.live.vs.listener

import android.view.View
import app.common.util.vsCompatRoom
import app.events.EventBus
import app.live.events.CloseEpisodeEvent
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCloseWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CloseClickListener(val widget: VSCloseWidget) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 54828).isSupported) {
            return
        }
        // This needs the episode detail to be loaded. If it is null, the !! throws a
        // NullPointerException and nothing is posted.
        EventBus.getInstance().post(CloseEpisodeEvent(vsCompatRoom(widget.dataCenter).getEpisodeDetail()!!.episodeId))
    }
}
