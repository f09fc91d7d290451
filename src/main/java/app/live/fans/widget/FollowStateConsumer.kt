/*
 * Applies a freshly fetched user to an OvalFollowWidget's follow state. It turns the emitted item
 * into a User and stops if the widget's view is no longer valid. Otherwise it copies the follow
 * info onto the owner of the room stored under data_room and publishes the following flag under
 * data_is_followed. It then takes one of three UI paths: followed, pending follow, or not
 * followed.
 */
package app.live.fans.widget

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Handle follow state refresh.
 */
class FollowStateConsumer<T>(private val widget: OvalFollowWidget) : Consumer<T> {
    override fun accept(it: T) {
        // Emitted items must be User instances, or this cast throws.
        val user = it as User
        if (PatchProxy.proxy(arrayOf<Any>(user), this, changeQuickRedirect, false, 55728).isSupported) {
            return
        }
        if (!widget.isViewValid()) {
            return
        }
        val room = User.from(user)
        val dataRoom = widget.dataCenter.get("data_room", null as Room?)
        dataRoom.owner.followInfo = room.followInfo
        widget.dataCenter.put("data_is_followed", room.isFollowing)
        if (room.isFollowing) {
            widget.refreshFollowUi()
            // Mic rooms and media rooms get their background updated; other rooms show the fans
            // container.
            if (widget.isMicRoom() || dataRoom.isMediaRoom) {
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, OvalFollowWidget.changeQuickRedirect, true, 55764).isSupported) {
                    widget.updateMediaBackground()
                }
            } else {
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, OvalFollowWidget.changeQuickRedirect, true, 55781).isSupported) {
                    widget.showFansContainer()
                }
            }
        } else if (widget.pendingFollow) {
            // The user is not following yet, but a follow was pending, so control passes to the
            // widget's follow click handler.
            OvalFollowWidget.onFollowClicked(widget)
        } else {
            // Plain unfollowed state: show the follow button and its layout, and hide the progress
            // indicator.
            val followView = widget.mFollowView
            followView.visibility = View.VISIBLE
            val followProgress = widget.mFollowProgress
            followProgress.visibility = View.GONE
            val followLayout = widget.mFollowLayout
            followLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
