/*
 * Stores each Float animator value in the dot's fieldValue and invalidates its view; a non-Float
 * animator makes the cast throw.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator

class ProgressUpdateListener(private val bubble: DotAnimationView.Dot) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        bubble.fieldValue = value
        bubble.view.invalidate()
    }
}
