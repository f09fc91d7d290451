/*
 * Pushes each frame of a float ValueAnimator into the bubble's iconScale, so that value tracks the
 * animation.
 */
package app.animation

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RotationFloatListener(
    private val owner: BubbleView.Bubble
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54666).isSupported) {
            return
        }
        // A null animator or an Int value fails this cast to Float with an exception.
        owner.iconScale = animator?.animatedValue as Float
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
