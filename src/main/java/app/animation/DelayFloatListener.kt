/*
 * Forwards each frame of a float ValueAnimator to the bubble's selfScale, so the whole bubble, not
 * just its icon, scales as the animation advances.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayFloatListener(
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54658).isSupported) {
            return
        }
        // If animator is null, null reaches the cast to Float and it throws, so only a live float
        // animator may call this.
        owner.selfScale = animator?.animatedValue as Float
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
