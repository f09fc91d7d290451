/*
 * When the animation starts, it makes the secondary layout visible but fully transparent, only if
 * its text is non-empty, so the animation begins from zero opacity.
 */
package app.voicechat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.liveinteract.voicechat.view.VoiceChatRoomAnchorView

/** 副弹幕淡入动画监听器 */
class SecondaryFadeInListener(
    private val anchorView: VoiceChatRoomAnchorView,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (!TextUtils.isEmpty(anchorView.secondaryTextView.text)) {
            anchorView.secondaryLayout.visibility = View.VISIBLE
            anchorView.secondaryLayout.alpha = 0f
        }
    }
}
