/*
 * Shows a short-video info message in a chat row: the author avatar, "@nickname", and either the
 * description or a formatted fallback text. The four views are looked up once in init and reused
 * on every bind. Each bind installs a new click listener. The listener posts a UserProfileEvent
 * for the author, marked as a short-video author, on the EventBus.
 */
package app.live.textmessage.viewholder

import android.view.View
import android.widget.TextView
import app.card.CardBase
import app.chat.message.span.ShortVideoMessageViewModel
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.events.EventBus
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.message.UnifiedVideoInfoMessage
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent

class ShortVideoInfoHolder(itemView: View) : BaseHolder(itemView) {
    /**
     * Assigned in the init block below; the layout must contain all four ids.
     */
    val videoInfoContainer: View
    val avatarView: HSImageView
    val nicknameView: TextView
    val contentView: TextView

    /**
     * Keeps the card it was created with, so a later bind must replace the listener.
     */
    class VideoInfoClickListener(private val card: CardBase<*>) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Relies on bindData having checked the card type; a null message makes msg!! throw.
            val msg = ((card as ShortVideoMessageViewModel).message as UnifiedVideoInfoMessage?)
            val userInfo = msg!!.author
            val event = UserProfileEvent(userInfo.id)
            event.setShortVideoAuthor(true)
            EventBus.getInstance().post(event)
        }
    }

    /**
     * Wrong card types and null messages return early, leaving the previous listener and texts in
     * place.
     */
    override fun bindData(data: CardBase<*>, position: Int, textConfig: TextConfig?) {
        if (data !is ShortVideoMessageViewModel) {
            return
        }
        val msg = (data.message as UnifiedVideoInfoMessage?) ?: return
        videoInfoContainer.setOnClickListener(VideoInfoClickListener(data))
        ImageLoader.showModelHS(avatarView, msg.author.avatarThumb)
        nicknameView.text = "@" + msg.author.realNickName
        // An empty or whitespace-only description falls back to the formatted text. That text uses
        // the nickname cut to 11 characters plus "…": a 14-character name keeps its first 11
        // characters, and names of 11 or fewer are used whole.
        contentView.text = msg.description.takeIf { !it.isBlank() }
                ?: ScreenUtils2.getFormattedString(R.string.garvinia_short_video_video_info_text_with_anchor_nickname,
                        if (msg.author.realNickName.length > 11) msg.author.realNickName.substring(0, 11) + "…" else msg.author.realNickName
                )
    }

    /**
     * Runs after the property declarations, so the fields are set before any bindData call.
     */
    init {
        videoInfoContainer = itemView.findViewById(R.id.video_info_container)
        avatarView = itemView.findViewById(R.id.img_avatar)
        nicknameView = itemView.findViewById(R.id.tv_nickname)
        contentView = itemView.findViewById(R.id.tv_content)
    }
}
