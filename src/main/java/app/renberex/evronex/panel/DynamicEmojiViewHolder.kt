/*
 * Holds one emoji cell: the icon and container views, looked up once from the item view, plus the
 * TalkEmoji currently bound, or null for placeholder cells.
 */
package app.renberex.evronex.panel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.live.emoji.model.TalkEmoji
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

class DynamicEmojiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val emojiIcon: HSImageView = itemView.findViewById(R.id.emoji_icon)
    val container: ConstraintLayout = itemView.findViewById(R.id.container)
    var emojiData: TalkEmoji? = null
}
