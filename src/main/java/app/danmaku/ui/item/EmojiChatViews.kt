package app.danmaku.ui.item

import android.view.View
import android.widget.TextView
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
}
