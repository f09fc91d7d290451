/*
 * Copies each frame of an integer ValueAnimator into the bubble's iconAlpha, so the animator's
 * timeline alone decides that value while it runs.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ColorIntListener(
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // When a patch is registered on changeQuickRedirect and claims this call, isSupported is
        // true and the iconAlpha write below is skipped for this frame.
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54661).isSupported) {
            return
        }
        owner.iconAlpha = animator?.animatedValue as Int
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
