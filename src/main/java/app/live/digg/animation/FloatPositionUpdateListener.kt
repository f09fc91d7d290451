/*
 * Copies each frame's animated Float into the dot's progress, so the animator must be built over
 * Float values.
 */
package app.live.digg.animation

import android.animation.ValueAnimator
import android.graphics.PointF

class FloatPositionUpdateListener(
    private val target: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.progress = animation.animatedValue as Float
    }

}
