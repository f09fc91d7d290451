package app.danmaku.ui.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.live.message.FlexBubbleStyle
import com.bytedance.android.live.interactivity.R

/**
 * Container, text and icon are resolved from itemView at construction; later reassigning itemView
 * does not refresh them.
 */
class CommentBarrageViews(
  itemView: View,
  chatStyle: FlexBubbleStyle,
) {
    var itemView = itemView
    var chatStyle = chatStyle
    val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.comment_barrage_container)
    val text: TextView = itemView.findViewById<TextView>(R.id.barrage_comment)
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.barrage_icon)
}
