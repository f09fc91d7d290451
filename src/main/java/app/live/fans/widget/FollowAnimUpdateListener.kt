/*
 * Copies each frame's named animated values onto the follow widget's views. The values are read by
 * name: icon and text alpha, icon and text scroll, and avatar translation. When a follow tap is
 * pending, the frame is applied only inside the allowed play-time windows. Outside them, the
 * listener ends the animator, clears the animating flag and runs the widget's follow click at
 * once. FollowAnimStateListener then restores the views at the end of the animation.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FollowAnimUpdateListener(@JvmField val widget: OvalFollowWidget) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(
                arrayOf(animation),
                this,
                changeQuickRedirect,
                false,
                55741
            ).isSupported
        ) return
        // A null animation does nothing.
        animation?.let { anim ->
            if (widget.mPendingFollowClick) {
                // While a follow tap is pending, the animation may only run inside two play-time
                // windows.
                val currentPlayTime = anim.currentPlayTime
                // A patch may answer the window check itself, given the widget and the play time;
                // its result is cast to Boolean.
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(widget, currentPlayTime),
                    null,
                    OvalFollowWidget.changeQuickRedirect,
                    true,
                    55747
                )
                // Play time has to be within 300..1000 ms or 1500..2200 ms
                val inPlayWindow = if (result.isSupported) {
                    result.result as Boolean
                } else {
                    // For example, 500 ms is inside the first window, so the frame is applied.
                    // 1200 ms falls in the gap, so the follow click fires now.
                    val playTime = currentPlayTime.toFloat()
                    (playTime >= 300.0f && playTime <= 1000.0f) || (playTime >= 1500.0f && playTime <= 2200.0f)
                }
                if (!inPlayWindow) {
                    // The pending flag is cleared before end(), because end() can send a final
                    // update back into this listener. With the flag already false, that call skips
                    // this branch and onFollowClick runs only once.
                    widget.mPendingFollowClick = false
                    widget.mFollowAnimator?.end()
                    // Set here directly because mFollowAnimator may be null, in which case no end
                    // callback would clear the flag before onFollowClick.
                    widget.mIsFollowAnimating = false
                    widget.onFollowClick()
                    // Skips applying this frame's values.
                    return
                }
            }
            // If a value is missing or has another type, safe defaults are used: the icon is
            // opaque, the text is transparent, and there is no scroll or translation.
            widget.mFollowView.alpha =
                (anim.getAnimatedValue("iconAlpha") as? Float) ?: 1.0f
            widget.mFollowText.alpha =
                (anim.getAnimatedValue("textAlpha") as? Float) ?: 0.0f
            widget.mFollowView.scrollY =
                (anim.getAnimatedValue("iconScroll") as? Int) ?: 0
            widget.mFollowText.scrollY =
                (anim.getAnimatedValue("textScroll") as? Int) ?: 0
            widget.mHeadView.translationY =
                (anim.getAnimatedValue("avatarTranslate") as? Float) ?: 0.0f
            // The same avatarTranslate value moves the head and its back view together, so they
            // stay aligned.
            widget.mHeadBackView.translationY =
                (anim.getAnimatedValue("avatarTranslate") as? Float) ?: 0.0f
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
