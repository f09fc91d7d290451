/*
 * Applies each animated Int value as the long hint's layout width, reassigning layoutParams so the
 * view relays out; non-Int values are skipped.
 */
package app.vs.paidhint

import android.animation.ValueAnimator

class WidthAnimatorListener(val hintView: PaidHintView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newWidth : Int = (animation.animatedValue as? Int) ?: return
        val params = hintView.longHint.layoutParams
        params.width = newWidth
        hintView.longHint.layoutParams = params
    }
}
