/*
 * Grows a view's layout height from zero toward the given height as the animator advances,
 * reassigning layout params each frame, e.g. fraction 0.5 of 400 gives 200.
 */
package app.chat.throttle

import android.animation.ValueAnimator
import android.view.View

class ExpandHeightListener(private val animator: ValueAnimator,
                    duration: Long, private val view: View, private val height: Int) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val heightParams = view.layoutParams
        heightParams.height = (height * animator.animatedFraction).toInt()
        view.layoutParams = heightParams
    }
}
