/*
 * Shrinks a view's layout height from the given height toward zero as the animator advances,
 * reassigning layout params each frame, e.g. fraction 0.25 of 400 gives 300.
 */
package app.chat.throttle

import android.animation.ValueAnimator
import android.view.View

class CollapseHeightListener(private val animator: ValueAnimator,
                    duration: Long, private val view: View, private val height: Int) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val heightParams = view.layoutParams
        heightParams.height = (height * (1 - animator.animatedFraction)).toInt()
        view.layoutParams = heightParams
    }
}
