/*
 * Makes the progress bar visible when its animation starts, so the fade-in runs on a shown view.
 */
package app.interact.teamfight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ProgressAnimatorListener(private val progressLayoutHolder: TeamFightView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        this.progressLayoutHolder.progressLayout.visibility = View.VISIBLE
    }
}
