/*
 * RecyclerView holder that finds the icon and name views once, when it is built, and keeps the
 * TalkEmoji it currently shows.
 */
package app.live.avatar

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import app.live.emoji.model.TalkEmoji

class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until something outside the holder assigns it; the holder never sets it itself.
     */
    var emoji: TalkEmoji? = null
    val emojiIcon: HSImageView = itemView.findViewById(R.id.emoji_icon)
    val emojiName: TextView = itemView.findViewById(R.id.emoji_name)

}
