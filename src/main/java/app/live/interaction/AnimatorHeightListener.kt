/*
 * Sets a view's height from each frame of a ValueAnimator and asks the view to lay out again.
 */
package app.live.interaction

import android.animation.ValueAnimator
import android.view.View

class AnimatorHeightListener(private val animatorView: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        animatorView.apply {
            // The animator must produce Int values, or this cast throws ClassCastException.
            layoutParams.height = animation.animatedValue as Int
            requestLayout()
        }
    }
}
