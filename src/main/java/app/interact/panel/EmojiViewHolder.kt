package app.interact.panel

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.live.emoji.model.TalkEmoji
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * Views are looked up once at construction. emojiData stays null until it is assigned elsewhere.
 */
class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val emojiIcon = itemView.findViewById<HSImageView>(R.id.emoji_icon)
    val lockIcon = itemView.findViewById<ImageView>(R.id.emoji_lock_icon)
    var emojiData: TalkEmoji? = null

    /** Binds the cell to this emoji: keeps it for the show log and shows its image (default icon until it loads). */
    fun refreshEmojiData(emoji: TalkEmoji) {
        emojiData = emoji
        ImageLoader.showModelWithDefault(emojiIcon, emoji.image, R.drawable.garvinia_icon_default_emoji)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
