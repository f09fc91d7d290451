/*
 * Applies a follow result to the widget. It copies the user's follow info onto the room owner and
 * stores the followed flag in the data center. It then plays the follow animation, or resets it
 * when one is pending. Nothing happens once the widget's view is no longer valid.
 */
package live.media.anchor.widget

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.media.impl.widget.MediaAnchorInfoWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

class FollowUserConsumer(private val widget: MediaAnchorInfoWidget) : Consumer<User> {
    override fun accept(user: User) {
        if (!widget.isViewValid) {
            return
        }
        val newUser = User.from(user)
        widget.dataCenter.get<Room>("data_room")
            ?.owner?.followInfo = newUser.followInfo

        widget.dataCenter.put("data_is_followed", newUser.isFollowing)
        if (newUser.isFollowing) {
            widget.showFollowAnimation()
        } else {
            if (widget.followAnimationNeeded) {
                MediaAnchorInfoWidget.resetFollowAnimation(widget)
            }
        }

    }
}
