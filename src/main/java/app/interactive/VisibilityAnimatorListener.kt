/*
 * Animator listener that logs when a visibility animation on the view ends or is cancelled, and
 * restores full opacity at the end.
 */
package app.interactive

import android.animation.Animator
import android.view.View
import app.interactive.store.InteractiveLogger

class VisibilityAnimatorListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Alpha is forced to 1 whatever value the animation reached, so the view ends fully
        // visible.
        view.alpha = 1f
        InteractiveLogger.logInfo("setHybridComponentVisible; anim finish, view=${view.hashCode()}")
    }

    override fun onAnimationCancel(animation: Animator) {
        InteractiveLogger.logInfo("setHybridComponentVisible; anim cancel, view=${view.hashCode()}")
    }

    override fun onAnimationStart(animation: Animator) {

    }
}
