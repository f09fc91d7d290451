/*
 * Shows the expand-all row: the item's IntWrapper value is formatted into the count text, and
 * tapping the row runs onAllClick through AllClickListener.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.renberex.R
import u.a.a.c

/**
 *
 * “展开全部”条目，显示剩余数量
 */

class InviteAllAdapter(val onAllClick: () -> Unit) : c<Any, RecyclerView.ViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return InviteAllViewHolder(inflater.inflate(R.layout.garvinia_item_talk_invite_all_room_friends, parent, false))
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts throw for any other holder or item type, so this row needs an IntWrapper
        // item.
        holder as InviteAllViewHolder
        item as IntWrapper
        holder.countView.text = ScreenUtils2.getFormattedString(R.string.garvinia_interact_talk_invite_expand_all, item.value)
        // A new listener is set on every bind and replaces the one an earlier bind set.
        holder.itemView.setOnClickListener(AllClickListener(this))
    }

    class InviteAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countView: TextView = itemView.findViewById(R.id.tv_expand_all_count)
    }
}
