/*
 * On each animation frame, sets the view's layout height to the animator's Int value and requests
 * a relayout.
 */
package live.effect.sound

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
