/*
 * Applies each Float frame value to one RippleView.AnimState through applyValue, then invalidates
 * that state's view to schedule a redraw.
 */
package app.animation

import android.animation.ValueAnimator

class FractionUpdateListener(private val bubble: RippleView.AnimState) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        RippleView.AnimState.applyValue(bubble, value)
        bubble.view.invalidate()
    }
}
