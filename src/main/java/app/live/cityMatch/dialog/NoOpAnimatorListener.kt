/*
 * Animator listener whose start and end overrides do nothing, for a set that needs no reaction.
 */
package app.live.cityMatch.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
    }
}
