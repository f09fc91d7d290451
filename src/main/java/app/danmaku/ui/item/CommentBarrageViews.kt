/*
 * Binds a chat message into a comment barrage: bind sets text, colour, text size and head-icon
 * size from a FlexBubbleStyle. bindImages then starts two asynchronous loads, the nine-patch
 * bubble background and the sender's avatar. Their callbacks each call reload on the given
 * ViewBarrage when they finish.
 */
package app.danmaku.ui.item

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.chatroom.proto.MessageInfo
import app.live.message.FlexBubbleStyle
import barrage.render.ViewBarrage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.interactivity.R

class CommentBarrageViews(
  itemView: View,
  chatStyle: FlexBubbleStyle,
) {
    var itemView = itemView
    var chatStyle = chatStyle
    val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.comment_barrage_container)
    val text: TextView = itemView.findViewById<TextView>(R.id.barrage_comment)
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.barrage_icon)

    /**
     * Style sizes are given for a screen density of 3; in small size the PK scale applies on top.
     */
    private fun sizeOf(value: Long, inSmallSize: Boolean, scaleRateInPk: Float): Float {
        // For example, a density of 2.75 and a size of 42 give 42 × 2.75 / 3 = 38.5 px; in small
        // size with scaleRateInPk 0.8 this becomes 30.8 px. With no resources, the density is
        // taken as 3, so the size is unscaled.
        val density = ResUtil.getResources2()?.displayMetrics?.density ?: 3f
        val scale = if (inSmallSize) scaleRateInPk else 1f
        return value * density / 3f * scale
    }

    /** Text, its colour and size, and the head icon size from the bubble style. */
    fun bind(message: MessageInfo, isSelf: Boolean, inSmallSize: Boolean, scaleRateInPk: Float) {
        text.text = message.text
        if (!chatStyle.contentColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            text.setTextColor(Color.parseColor(chatStyle.contentColor))
        }
        // A size of zero or less keeps the size from the layout.
        if (chatStyle.contentSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeOf(chatStyle.contentSize, inSmallSize, scaleRateInPk))
        }
        if (chatStyle.headSize > 0) {
            val headSize = sizeOf(chatStyle.headSize, inSmallSize, scaleRateInPk).toInt()
            // The existing params are changed and then assigned back, so the view sees a new
            // layout request.
            icon.layoutParams = icon.layoutParams.also {
                it.width = headSize
                it.height = headSize
            }
        }
    }

    /** Loads the bubble background (nine-patch) and the sender's avatar; each reloads the barrage. */
    fun bindImages(message: MessageInfo, isSelf: Boolean, barrage: ViewBarrage, inSmallSize: Boolean, scaleRateInPk: Float) {
        val background = chatStyle.background
        if (background != null) {
            // inSmallSize is passed as NinePatchLoadCallback's centered flag, so the PK scale
            // applies to the background only in small size.
            ImageLoader.loadBackground(
                container, ImageModel(background.uri, background.urlList), false,
                NinePatchLoadCallback(this, inSmallSize, scaleRateInPk, barrage)
            )
        }
        val avatar = message.user?.avatarThumb
        if (avatar != null) {
            ServiceLocator.getService(app.live.image.ImageLoader::class.java)
                .loadLegacyImage(avatar, BarrageImageCallback(this, barrage))
        }
    }
}
