/*
 * Reacts to emoji events for a seat's animation view. When gift scoring is enabled, an interactive
 * emoji enlarges the view to 52dp at start. At the end of a random dynamic emoji, an interactive
 * one is set to 44dp, and every such end event posts a built emoji message to the controller's
 * data center under cmd_show_dynamic_emoji_in_comment.
 */
package app.ktv.seat.adapter

import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.datacenter.util.MessageConstructHelper
import app.live.interaction.ActionListener
import app.live.interaction.EmojiEvent
import live.lannolor.LannoLorService
import app.common.util.ResUtil

/**
 * 座位表情事件（动效、互动表情）处理
 */
internal class SeatEventHandler(
        private val mAnimatorView: SeatAnimationView,
        private val mHolder: KtvSeatController
) : ActionListener {

    override fun onResult(emojiEvent: EmojiEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(emojiEvent), this, changeQuickRedirect, false, 25370).isSupported) {
            return
        }
        if (emojiEvent is EmojiEvent.EmojiStartEvent && LannoLorService.isGiftScoreEnabled()) {
            if (emojiEvent.coreInfo?.dynamicEmoji?.isInteractEmoji == true) {
                mAnimatorView.updateSize(ResUtil.dpToPxInt(52.0f), ResUtil.dpToPxInt(52.0f))
            }
        }
        if (emojiEvent is EmojiEvent.EmojiEndEvent) {
            val dynamicEmoji = emojiEvent.coreInfo?.dynamicEmoji
            // Both the resize and the comment message apply only to random dynamic emojis. A null
            // coreInfo or dynamicEmoji makes this false, so the end event is ignored.
            if (dynamicEmoji?.random == true) {
                if (LannoLorService.isGiftScoreEnabled() && emojiEvent.coreInfo?.dynamicEmoji?.isInteractEmoji == true) {
                    mAnimatorView.updateSize(ResUtil.dpToPxInt(44.0f), ResUtil.dpToPxInt(44.0f))
                }
                mHolder.dataCenter.put("cmd_show_dynamic_emoji_in_comment", MessageConstructHelper.buildEmojiMessage(emojiEvent.coreInfo))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
