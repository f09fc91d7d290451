/*
 * Loops an AnimatorSet by restarting it each time an animation ends, until that animation is
 * cancelled.
 */
package app.gift.grouplive.anchorlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class CancelAwareAnimatorListener(private val animatorSet: AnimatorSet) :
    AnimatorListenerAdapter() {

    /**
     * Never reset, so one cancel stops the loop for good.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator?) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (!cancelled) {
            animatorSet.start()
        }
    }
}
