/*
 * Handles a click on a rank row's avatar: a null user is ignored, and otherwise the interactAnchor
 * flag chooses between following the user through the view holder and posting a profile-card event
 * on the app event bus.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.events.EventBus
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowClickListener(val viewHolder: RankListAdapter.RankViewHolder, val user: User?, val interactAnchor: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 27192).isSupported) {
            return
        }
        // With the flag false, the click opens the user's profile card, tagged with a report type,
        // instead of following.
        if (!interactAnchor) {
            if (user != null) {
                EventBus.getInstance().post(UserProfileEvent(user.id).setReportType("data_type_card_linker_rank"))
            }
            return
        }
        if (user != null) {
            viewHolder.onFollowUser(user)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
