/*
 * Copies each frame of an integer ValueAnimator into the dot's intValue, unless PatchProxy claims
 * the call first.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarginIntListener(
    private val owner: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        // If the proxy result reports isSupported, this update returns early and intValue keeps
        // its old value.
        if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 54721).isSupported) {
            return
        }
        // The animator must produce Int values, as from ValueAnimator.ofInt; a null animator or
        // non-Int value makes the cast throw.
        owner.intValue = animator?.animatedValue as Int
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
