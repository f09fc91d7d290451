/*
 * When the animation starts, it makes the subtitle layout visible at zero alpha, only if the
 * subtitle text is non-empty, so the animation fades it in from fully transparent.
 */
package app.voicechat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 主弹幕淡入动画监听器 */
class SubtitleFadeInListener(
    private val anchorView: VoiceChatRoomAnchorView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (!TextUtils.isEmpty(anchorView.subtitleTextView.text)) {
            anchorView.subtitleLayout.visibility = View.VISIBLE
            anchorView.subtitleLayout.alpha = 0f
        }
    }
}
