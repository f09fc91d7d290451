/*
 * Writes each Float animator value into the dot's fieldValue, then invalidates the dot's view so
 * the change is drawn next frame.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator

class FractionUpdateListener(private val bubble: DotAnimationView.Dot) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        bubble.fieldValue = value
        bubble.view.invalidate()
    }
}
