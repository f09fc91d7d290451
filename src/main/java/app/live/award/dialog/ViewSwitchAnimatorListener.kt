/*
 * Swaps two background views around an animation: the first is shown when it starts, and the
 * second takes its place when it ends.
 */
package app.live.award.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class ViewSwitchAnimatorListener(
    val asgView: ObjectAnimator,
    val bsgView: ObjectAnimator,
    val csgView: ObjectAnimator,
    val asgbackGroundView: View,
    val bsgbackGroundView: View
) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        asgbackGroundView.visibility = View.VISIBLE
        bsgbackGroundView.visibility = View.INVISIBLE
    }

    /**
     * An Animator also calls onAnimationEnd after a cancel, so the swap happens even when the
     * animation is cut short.
     */
    override fun onAnimationEnd(animation: Animator) {
        asgbackGroundView.visibility = View.INVISIBLE
        bsgbackGroundView.visibility = View.VISIBLE
    }
}
