/*
 * Pushes each frame's animated Int into the owning Dot's intValue, with the same body as
 * BezierIntUpdater; only the number it passes to PatchProxy differs.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BezierIntUpdaterAlt(
    val owner: DotAnimationView.Dot,
    val startPoint: PointF,
    val endPoint: PointF
) :
    ValueAnimator.AnimatorUpdateListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The cast to Int throws ClassCastException if the animator yields another type, for example a
     * Float from ofFloat.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            69899
        )
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.intValue = animation.animatedValue as Int
    }
}
