/*
 * Base RecyclerView holder for the anchor list, with empty bind and recycle hooks that subclasses
 * override to fill or reset their views.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gift.message2.GroupShowUser
import app.live.gift.ticket.TicketViewModel

abstract class GiftItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  open fun bind(groupShowUser: GroupShowUser?, id: Long, ticket: TicketViewModel?) {
  }

  open fun recycle() {
  }
}
