/*
 * Opens the room owner's profile when the attached view is tapped. It reads the room from the
 * widget's data center, wraps the owner in a VSUserProfileEvent tagged with the click position
 * "upper_left", and posts it on the EventBus for whichever subscriber shows profiles.
 */
package app.live.vs.listener

import android.view.View
import app.common.util.vsCompatRoomSafety
import app.events.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorProfileClickListener(@JvmField val widget: VSAnchorInfoWidget) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 54778).isSupported) {
            return
        }
        val dataCenter = widget.dataCenter
        val roomInfo = dataCenter.vsCompatRoomSafety()
        // Nothing is posted when the data center has no room or the room has no owner.
        if (roomInfo != null) {
            val owner = roomInfo.getOwner()
            if (owner != null) {
                val event: UserProfileEvent = VSUserProfileEvent(owner)
                event.setClickUserPosition("upper_left")
                EventBus.getInstance().post(event)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
