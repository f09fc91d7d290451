/*
 * Sets the text view's alpha to each animated value; the animator must emit Float values.
 */
package app.player.tips

import android.animation.ValueAnimator
import android.widget.TextView

class TipAlphaUpdater(private val textView: TextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        textView.alpha = valueAnimator.animatedValue as Float
    }
}
