/*
 * Fills one row for an invitable room: the room owner's avatar and nickname, a title and an invite
 * button. The title prefers the game name from the extra info that linkerMap holds under the room
 * id, and falls back to the room title. A click on the button hands the room, the row position and
 * that extra info to the invite listener.
 */
package app.live.anchorlink.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.pk.model.dto.RivalExtraInfo
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.interact.invite.InviteEventListener

class LinkInviteViewHolder(
    itemView: View,
    val listener: InviteEventListener,
    val dataCenter: DataCenter?
) : RecyclerView.ViewHolder(itemView) {
    val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
    val title: TextView = itemView.findViewById(R.id.tv_title)
    val inviteButton: TextView = itemView.findViewById(R.id.btn_invite)

    fun bind(room: Room?, linkerMap: HashMap<Long, RivalExtraInfo>?, position: Int) {
        // A null room, or a room with no owner, returns before anything is set. The row then keeps
        // the views and click listener from its previous bind.
        val owner = room?.owner ?: return
        val extraInfo = linkerMap?.get(room.id)
        ImageLoader.showModelSizedWithPlaceholder(
            avatar, owner.avatarThumb, avatar.width, avatar.height, R.drawable.garvinia_ic_default_head_small
        )
        nickname.text = owner.nickName
        title.text = extraInfo?.gameInfo?.gameName ?: room.title
        // The click uses the position captured at bind time, and the last argument is always 0.
        inviteButton.setOnClickListener { listener.onInviteReceived(room, position, extraInfo, 0) }
    }
}
