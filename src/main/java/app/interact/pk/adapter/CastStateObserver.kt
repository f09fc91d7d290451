package app.interact.pk.adapter

import android.view.View
import app.events.EventBus
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

/**
 * A tap on an apply row's user info opens that user's profile card, as a tap on a waiting-list
 * row does. A row without a user does nothing.
 */
class CastStateObserver(private val adapter: ApplyAdapter, private val item: LinkPlayerInfo) : (View) -> Unit {
    override fun invoke(v: View) {
        val user = item.user ?: return
        EventBus.getInstance().post(UserProfileEvent(user))
    }
}
