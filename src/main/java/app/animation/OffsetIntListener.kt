/*
 * Writes each frame of an integer ValueAnimator into the bubble's iconAlpha, so the value changes
 * in step with the animation.
 */
package app.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OffsetIntListener(
    private val owner: BubbleView.Bubble
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // A patch installed on changeQuickRedirect can take over this update; the original
        // assignment then does not run.
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54667).isSupported) {
            return
        }
        owner.iconAlpha = animator?.animatedValue as Int
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
