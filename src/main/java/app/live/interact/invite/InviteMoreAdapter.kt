/*
 * Shows the "more" row: the item is only checked to be InviteMoreItem, no text is bound, and
 * tapping the row runs onMoreClick through MoreClickListener.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import u.a.a.c

/**
 *
 * 邀请更多channel
 */

class InviteMoreAdapter(val onMoreClick: () -> Unit) : c<Any, RecyclerView.ViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return InviteMoreViewHolder(inflater.inflate(R.layout.garvinia_item_talk_invite_more_room_friends, parent, false))
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        holder as InviteMoreViewHolder
        // The cast throws for any other item, so this row must carry InviteMoreItem.
        item as InviteMoreItem
        holder.itemView.setOnClickListener(MoreClickListener(this))
    }

    class InviteMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
