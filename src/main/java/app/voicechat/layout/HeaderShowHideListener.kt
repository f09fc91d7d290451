/*
 * Animation listener that reveals the header text when the animation starts, only if it has text,
 * and hides the send-gift view when it ends.
 */
package app.voicechat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 头部显示/隐藏动画监听器 */
class HeaderShowHideListener(
    private val anchorView: VoiceChatRoomAnchorView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Null or empty text keeps the header hidden.
        if (!TextUtils.isEmpty(anchorView.headerTextView.text)) {
            anchorView.headerTextView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        anchorView.sendGiftView.visibility = View.GONE
    }
}
