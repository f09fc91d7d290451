/*
 * Feeds each frame of an integer ValueAnimator into the bubble's iconAlpha, so the animation alone
 * moves that value from its start to its end.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OpacityIntListener(
    delay: Long,
    private val owner: BubbleView.Bubble,
    private val startPoint: PointF,
    private val endPoint: PointF,
    isRandomX: Boolean,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54659).isSupported) {
            return
        }
        // The cast to Int throws when the animator is null or was built with ofFloat, so the
        // paired animator must produce Int values.
        owner.iconAlpha = animator?.animatedValue as Int
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
