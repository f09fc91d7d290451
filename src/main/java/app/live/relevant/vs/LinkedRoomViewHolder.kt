/*
 * Holds one linked-room entry. bind loads the owner's medium avatar at 16x16 dp and sets a
 * negative left margin so entries overlap. newInstance inflates the entry layout without attaching
 * it.
 */
package app.live.relevant.vs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.dpToPxInt
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomNode

internal class LinkedRoomViewHolder(
    itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: HSImageView = itemView.findViewById(R.id.vs_anchor_avatar)

    fun bind(roomNode: VSLinkedRoomNode, count: Int) {
        // With no owner the avatar is left untouched, so a recycled holder keeps its previous
        // image.
        roomNode.owner?.let { ImageLoader.setImageSized(avatarView, it.avatarMedium, 16.dpToPxInt() ,16.dpToPxInt()) }
        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Every entry except the last gets -5dp; for example, with count 3, positions 0 and 1
            // get -5dp and position 2 gets 0.
            leftMargin = if (this@LinkedRoomViewHolder.adapterPosition != count - 1) (-5).dpToPxInt()
            else 0
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup): LinkedRoomViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_layout_vs_linked_room_entry_holder, parent, false)
            return LinkedRoomViewHolder(view)
        }
    }
}
