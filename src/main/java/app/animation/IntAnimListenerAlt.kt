/*
 * Writes the animator's current Int into the target Dot's intValue on every update callback.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF

class IntAnimListenerAlt(
    val target: DotAnimationView.Dot,
    val point1: PointF,
    val point2: PointF
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an integer-valued animator, for example one made by ValueAnimator.ofInt,
        // or it throws.
        val value = animation.animatedValue as Int
        target.intValue = value
    }
}
