/*
 * Once an animation ends, it hides and clears the anchor view's header text and restores the gift
 * view to full opacity. It shows the gift view unless the data center turns gift sending off, then
 * posts an empty event on the shared bus.
 */
package app.voicechat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.events.EventBus
import app.live.event.EmptyParam
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 动画结束刷新监听器 */
class AnimationEndRefreshListener(
    private val anchorView: VoiceChatRoomAnchorView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        anchorView.headerTextView.visibility = View.GONE
        anchorView.headerTextView.text = ""
        anchorView.sendGiftView.alpha = 1f
        // With no data center, the elvis falls back to true, so the gift view is still shown.
        val supportSendGift = anchorView.dataCenter?.get<Boolean>(
            "data_audio_chat_support_send_gift_to_linker", true
        ) ?: true
        if (supportSendGift) {
            anchorView.sendGiftView.visibility = View.VISIBLE
        }
        EventBus.getInstance().post(EmptyParam())
    }
}
