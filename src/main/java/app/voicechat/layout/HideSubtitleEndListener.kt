/*
 * When the animation ends, it hides the subtitle layout and clears its text, so a later fade-in
 * with no new text leaves it hidden.
 */
package app.voicechat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 隐藏主弹幕监听器 */
class HideSubtitleEndListener(
    private val anchorView: VoiceChatRoomAnchorView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        anchorView.subtitleLayout.visibility = View.GONE
        anchorView.subtitleTextView.text = ""
    }
}
