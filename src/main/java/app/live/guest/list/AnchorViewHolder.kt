/*
 * Inflates and binds one anchor row: an avatar loaded at 18dp square, overlapping the row before
 * it. The avatar is enabled only when at least two rows are shown and this one is not the last.
 */
package app.live.guest.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.dpToPxInt
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.UnionLiveAvatarImageView

class AnchorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatarView =
            itemView.findViewById<UnionLiveAvatarImageView>(R.id.vs_anchor_avatar)

    fun bind(anchor: User, position: Int, itemCount: Int) {
        ImageLoader.displayModelSized(avatarView, anchor.avatarMedium, 18.dpToPxInt(), 18.dpToPxInt())
        // The margin is set only when the parent gives margin layout params; otherwise the overlap
        // step is skipped.
        val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        // 除第一个外，头像向左重叠
        params?.leftMargin = if (position != 0) (-8).dpToPxInt() else 0
        updateEnabledState(position, itemCount)
    }

    fun updateEnabledState(position: Int,itemCount:Int){
        // With itemCount 2, row 0 is enabled and row 1 is disabled. With itemCount 1, the only row
        // is disabled.
        avatarView.setEnable(itemCount >= 2 && position != itemCount - 1)
    }

    companion object {
        fun from(
                parent: ViewGroup
        ): AnchorViewHolder {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.garvinia_guest_anchor_holder, parent, false)

            return AnchorViewHolder(view)
        }
    }
}
