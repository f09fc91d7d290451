/*
 * When a Room is delivered, stores it on the widget, refreshes the follow state and may then show
 * the follow guide.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OvalFollowRoomHandler(val widget : NewAnimOvalFollowWidget) : Function1<Room, Unit>{
    override fun invoke(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 55616).isSupported) {
            return
        }
        widget.mRoom = room
        widget.updateFollowState()
        // The guide is tried only when a root view exists and the follow user is known not to be
        // following. A null user or a null isFollowing skips it.
        if (widget.rootView != null && widget.getFollowUser()?.isFollowing == false) {
            widget.followAnim?.tryShowGuide()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
