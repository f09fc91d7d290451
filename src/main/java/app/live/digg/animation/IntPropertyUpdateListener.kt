/*
 * Sets the dot's value from the animator's current Int on every frame; any other value type fails
 * the cast.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF

class IntPropertyUpdateListener(
    private val target: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.value = animation.animatedValue as Int
    }

}
