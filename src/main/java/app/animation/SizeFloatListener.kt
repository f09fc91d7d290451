/*
 * Forwards each frame of a float ValueAnimator to the bubble's iconScale, so the icon's drawn
 * scale follows the animator until it ends.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SizeFloatListener(
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54660).isSupported) {
            return
        }
        // The animator must be float-valued and non-null; an Int value or null makes this cast
        // throw.
        owner.iconScale = animator?.animatedValue as Float
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
