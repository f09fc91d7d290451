package app.danmaku.ui.item

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import app.live.chatroom.proto.EmojiMessageItem
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import com.bytedance.android.live.interactivity.R

/**
 * Only the text view is resolved; the style argument is not kept.
 */
class EmojiChatViews(
  itemView: View,
  danmakuSettingConfig: BarrageAvatarStyle,
  val position: Int,
) {
    val itemView = itemView
    val text: TextView = this.itemView.findViewById<TextView>(R.id.emoji_chat_text)

    /**
     * Shows the rendered emoji text (set on the message before it is queued); position carries the
     * scroller's line height, which the item takes as its height when known. isSelf does not change
     * the look here.
     */
    fun bindMessage(message: EmojiMessageItem, isSelf: Boolean) {
        text.text = message.text
        if (position > 0) {
            itemView.layoutParams = (itemView.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, position
            )).also { it.height = position }
        }
    }
}
