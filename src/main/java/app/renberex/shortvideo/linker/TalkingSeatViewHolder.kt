/*
 * Binds one talking-seat row. onBind stores the LinkPlayerInfo in seatInfo first, because
 * setAvatar, setLeaveVisible and updateMicState all read it and fall back to null handling without
 * it. The init block gives the emoji view a callback like ShortVideoEmojiListener's: it forwards
 * random dynamic emojis and always hides the mask. It also rounds the pause tips and the mask into
 * circles. Taps go to a TalkingSeatClickListener that is handed this holder.
 */
package app.renberex.shortvideo.linker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ViewLayoutUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener2
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import fennevan.emoji.state.EmojiMessage

class TalkingSeatViewHolder(itemView: View, val listener: LinkerListener?) : RecyclerView.ViewHolder(itemView) {
    var seatInfo: LinkPlayerInfo? = null
    val talkingAnimView: HSImageView = itemView.findViewById(R.id.talkingAnimView)
    val avatarView: HSImageView = itemView.findViewById(R.id.avatarView)
    val pauseTipsView: AnchorPauseTipsView = itemView.findViewById(R.id.leave_view)
    val leaveTipsView: TextView = itemView.findViewById(R.id.leave_view_tv)
    val emojiMaskLayer: ImageView = itemView.findViewById(R.id.emoji_mask_layer)
    val micOffView: View = itemView.findViewById(R.id.micOffView)
    val emojiView: DynamicEmojiView = itemView.findViewById(R.id.emojiView)

    init {
        emojiView.setOnEmojiAnimationListener(object : ActionListener2 {
            override fun onAction(emoji: EmojiMessage) {
                if (emoji != null && emoji.dynamicEmoji?.random == true) {
                    val message = MessageConstructHelper.buildEmojiMessage(emoji)
                    listener?.onEmojiSent(message)
                }
                emojiMaskLayer.setVisibilityGone()
            }
        })
        pauseTipsView.hideTitleAndContent()
        pauseTipsView.setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large, 8f)
        // Half the layout width makes a circle when the view is square, for example width 48 gives
        // radius 24. This needs a fixed pixel width: MATCH_PARENT (-1) gives 0 and WRAP_CONTENT
        // (-2) gives -1.
        ViewLayoutUtils.setCornerRadius(pauseTipsView, pauseTipsView.layoutParams.width / 2)
        ViewLayoutUtils.setCornerRadius(emojiMaskLayer, emojiMaskLayer.layoutParams.width / 2)
    }

    /**
     * Full bind of a seat: its user, avatar, mic and leave state; a click reports the seat.
     */
    fun onBind(info: LinkPlayerInfo) {
        seatInfo = info
        // A new listener is attached on each bind. It reads seatInfo through the holder.
        itemView.setOnClickListener(TalkingSeatClickListener(this))
        setAvatar()
        updateMicState(info.silenceStatus)
        setLeaveVisible(info.isBackground)
    }

    fun setAvatar() {
        ImageLoader.showModelHS(avatarView, seatInfo?.user?.avatarMedium)
    }

    fun setLeaveVisible(show: Boolean) {
        // If seatInfo is null, null != 0 is true, so show alone makes the tips visible. Only a
        // bound seat with linkType 0 keeps them hidden while show is true.
        if (show && seatInfo?.linkType != 0) {
            pauseTipsView.setVisibilityVisible()
            leaveTipsView.setVisibilityVisible()
        } else {
            pauseTipsView.setVisibilityGone()
            leaveTipsView.setVisibilityGone()
        }
    }

    fun updateMicState(status: Int) {
        // Only status 0 hides the mic-off icon. Any other value shows it, resets emojiIndex to 0
        // when a seat is bound, and calls setTalkEffect with false.
        if (status == 0) {
            micOffView.visibility = View.GONE
        } else {
            micOffView.visibility = View.VISIBLE
            seatInfo?.emojiIndex = 0
            TalkEffectHelper.setTalkEffect(talkingAnimView, false)
        }
    }
}
