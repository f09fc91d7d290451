package g.a.a.b.a.x.v2.audiotalk

import android.view.View
import app.events.EventBus
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

/**
 * Opens the profile card of the row's user when the avatar is tapped.
 */
class ProfileClickListener(private val user: User) : (View) -> Unit {
    override fun invoke(view: View) {
        EventBus.getInstance().post(UserProfileEvent(user))
    }
}
