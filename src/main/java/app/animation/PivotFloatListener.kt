/*
 * Sends each frame of a float ValueAnimator to the bubble's selfScale, so the bubble's overall
 * scale follows the animator from its first frame to its last.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PivotFloatListener(
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // A patch registered on changeQuickRedirect may handle this frame in place of the body;
        // isSupported then returns true and the method exits early.
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54657).isSupported) {
            return
        }
        owner.selfScale = animator?.animatedValue as Float
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
