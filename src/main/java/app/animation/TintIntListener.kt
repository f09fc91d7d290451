/*
 * Pushes every animation frame's integer value into the dot's intValue, with PatchProxy able to
 * take over the update.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TintIntListener(
    private val owner: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // A supported proxy result skips the assignment, so the dot is not updated for that frame.
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54720).isSupported) {
            return
        }
        // Needs an Int-valued animation; a null animator or any other value type makes this cast
        // throw.
        owner.intValue = animator?.animatedValue as Int
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
