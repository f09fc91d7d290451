/*
 * Binds one anchor row of the group-live list: the constructor fills view fields inherited from
 * GiftItemHolder, then bind runs the shared binding, adds an avatar tap that posts a profile
 * event, and toggles the host icon.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import android.widget.ImageView
import app.events.EventBus
import app.gift.message2.GroupShowUser
import app.live.gift.ticket.TicketViewModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

class UserItemViewHolder(
  itemView: View,
  fragment: GroupLiveAnchorDialog
) : GiftItemHolder(itemView, fragment) {
  /**
   * Shown only for ticket type 2 and hidden for any other binding.
   */
  val hostIcon: ImageView = itemView.findViewById(R.id.host_icon)

  /**
   * These inherited fields are assigned from this row layout before any bind call, so the shared
   * binding in super.bind has views to work on.
   */
  init {
    avatarView = itemView.findViewById(R.id.user_avatar)
    nameView = itemView.findViewById(R.id.user_name)
    fansCountView = itemView.findViewById(R.id.fans_count)
    musicWave = itemView.findViewById(R.id.music_wave)
    sendGiftButton = itemView.findViewById(R.id.send_gift_btn)
    divider = itemView.findViewById(R.id.split_line)
    giftHintView = itemView.findViewById(R.id.description)
    sendToView = itemView.findViewById(R.id.send_text)
  }

  override fun bind(groupShowUser: GroupShowUser?, id: Long, ticket: TicketViewModel?) {
    super.bind(groupShowUser, id, ticket)
    // The user is read when the tap happens, not at bind time, so a tap with no user posts
    // nothing.
    avatarView?.setOnClickListener {
      user?.let {
        EventBus.getInstance().post(UserProfileEvent(it.id))
      }
    }
    if (ticket?.ticketType == 2) {
      hostIcon.visibility = View.VISIBLE
    } else {
      hostIcon.visibility = View.GONE
    }
  }

}
