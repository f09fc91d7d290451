/*
 * Feeds each animation frame's Float value into the target Dot's floatValue.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF

class FloatAnimListener(
    val target: DotAnimationView.Dot,
    val point1: PointF,
    val point2: PointF
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs a Float animator such as ValueAnimator.ofFloat; any other value type makes this
        // cast throw.
        val value = animation.animatedValue as Float
        target.floatValue = value
    }
}
