/*
 * Writes each animation frame's animated value into the owning Dot's intValue. It must therefore
 * be attached to an animator that produces Int values, such as one from ValueAnimator.ofInt.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BezierIntUpdater(
    val owner: DotAnimationView.Dot,
    val startPoint: PointF,
    val endPoint: PointF
) :
    ValueAnimator.AnimatorUpdateListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            69898
        )
        // A supported PatchProxy result replaces this update, leaving intValue unchanged for the
        // frame.
        if (proxy.isSupported) {
            return
        }
        // generated method end
        owner.intValue = animation.animatedValue as Int
    }
}
