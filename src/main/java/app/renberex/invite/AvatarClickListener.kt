package app.renberex.invite

import android.view.View
import app.events.EventBus
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

/**
 * Opens the profile card of the row's user when the avatar is tapped.
 */
class AvatarClickListener(private val user: User) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getInstance().post(UserProfileEvent(user))
    }
}
