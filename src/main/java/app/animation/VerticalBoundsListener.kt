/*
 * Follows a PointF-valued animator by centring the dot's bounds vertically on the current point
 * and invalidating the view. Left and right stay untouched.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF

class VerticalBoundsListener(
    private val bubble: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        bubble.bounds.apply {
            // Keeps a 600-unit band: y = 500 gives top 200 and bottom 800.
            top = point.y - 300f
            bottom = point.y + 300f
        }
        bubble.view.invalidate()
    }
}
