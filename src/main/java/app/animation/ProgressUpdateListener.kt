/*
 * Applies each Float frame to a single RippleView.AnimState through applyValue and redraws its
 * view, the same steps as FractionUpdateListener.
 */
package app.animation

import android.animation.ValueAnimator

class ProgressUpdateListener(private val bubble: RippleView.AnimState) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        RippleView.AnimState.applyValue(bubble, value)
        bubble.view.invalidate()
    }
}
