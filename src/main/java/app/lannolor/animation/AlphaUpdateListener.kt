/*
 * On each frame the animated float f sets the owner's animation background alpha to f and its
 * static background to (1 − f) times the saved original alpha.
 */
package app.lannolor.animation

import android.animation.ValueAnimator

class AlphaUpdateListener(
        private val owner: LannoLorAnimator,
        startDelay : Long,
        duration : Long
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alphaFraction = animation.animatedValue as Float
        owner.staticBackground.alpha = (1f-alphaFraction) * owner.originalAlpha
        owner.animationBackground.alpha = alphaFraction
    }
}
