/*
 * Copies each animation frame's value onto the TextView's alpha; the animator must yield Float
 * values, or the cast throws.
 */
package app.live.ui2

import android.animation.ValueAnimator
import android.widget.TextView

internal class AlphaUpdateListener(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.alpha = animation.animatedValue as Float
    }
}
