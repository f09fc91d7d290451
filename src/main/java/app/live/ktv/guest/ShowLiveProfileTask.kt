package app.live.ktv.guest

import app.events.EventBus
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

/**
 * Opens the live profile card of a user; schedule() hands the request to the room's profile
 * handler.
 */
class ShowLiveProfileTask(private val user: User) {
    fun schedule() {
        EventBus.getInstance().post(UserProfileEvent(user))
    }
}
