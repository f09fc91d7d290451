/*
 * Applies a User received through an RxJava Consumer to the animated follow widget. It copies the
 * user, writes its follow info onto the owner of the room stored under "data_room", and publishes
 * the following flag under "data_is_followed". It then takes one of three paths. A followed user
 * updates the follow state and may show the fans container. A user no longer followed while the
 * widget still shows following clears that state. Otherwise, the unfollowed state is shown through
 * a callback chosen for the room.
 */
package app.live.fans.widget

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Consumer

class FollowUserConsumer(@JvmField val animWidget: NewAnimOvalFollowWidget) : Consumer<User?> {
    @Throws(Exception::class)
    override fun accept(user: User?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                55609
            ).isSupported
        ) return
        // Results that arrive after the widget's view is no longer valid are ignored.
        if (!animWidget.isViewValid) {
            return
        }
        val newUser = User.from(user)
        // A Room must already be stored under "data_room". With the null default, a missing room
        // makes the !! on the next line throw.
        val room = animWidget.dataCenter["data_room", null as Room?]
        room!!.owner.followInfo = newUser.followInfo
        animWidget.dataCenter.put(
            "data_is_followed",
            newUser.isFollowing
        )
        if (newUser.isFollowing) {
            animWidget.updateFollowState()
            // A patch may decide whether the room is a media room. Its Boolean result replaces
            // isMediaRoom.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(animWidget, room),
                null,
                NewAnimOvalFollowWidget.changeQuickRedirect,
                true,
                55669
            )
            // The condition is negated, so the fans container appears only for rooms that are not
            // media rooms.
            if (if (result.isSupported) !(result.result as Boolean) else !animWidget.isMediaRoom(room)) {
                animWidget.showFansContainer()
            }
        } else if (animWidget.isFollowing) {
            // Unlike the other branches, no patch result is used here. A supported patch only
            // stops clearFollowState from running.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(animWidget),
                    null,
                    NewAnimOvalFollowWidget.changeQuickRedirect,
                    true,
                    55680
                ).isSupported
            ) {
                animWidget.clearFollowState()
            }
        } else {
            // Either the patch or selectFollowState supplies the FollowStateCallback for this
            // room, and showUnfollowed is called on whichever one is chosen.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(animWidget, room),
                null,
                NewAnimOvalFollowWidget.changeQuickRedirect,
                true,
                55633
            )
            (if (result.isSupported) {
                result.result as NewAnimOvalFollowWidget.FollowStateCallback
            } else {
                animWidget.selectFollowState(room)
            }).showUnfollowed()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
