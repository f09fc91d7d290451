/*
 * When the room listener reports a target user id, asks the widget to open that user's profile by
 * putting a UserProfileEvent into its dataCenter under "cmd_show_user_profile". Each of the checks
 * below ends the call without posting.
 */
package app.gift.effect.widget

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.BaseVideoGiftWidget
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.widget.RoomListener

class UserProfileListener(@JvmField val widget: BaseVideoGiftWidget) : RoomListener {

    override fun onRoomChanged(toUserId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(toUserId), this, changeQuickRedirect, false, 64864).isSupported) {
            return
        }
        if (toUserId == 0L || widget.dataCenter == null) {
            return
        }
        // A null room passes both room checks, since each compares against true, so the event is
        // still posted.
        if (widget.room?.isKoiRoom() == true) {
            return
        }
        if (widget.room?.isStar == true) {
            (Logger.d(widget.logTag, "skip user profile event in star room."))
            return
        }
        widget.dataCenter.put("cmd_show_user_profile", UserProfileEvent(toUserId))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
