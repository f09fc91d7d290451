/*
 * Ties a view's visibility to an animation's lifetime: the view becomes visible when an animator
 * it listens to starts, and GONE, so it takes no layout space, when it ends.
 */
package app.battle.flow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View

class AnimatorVisibilityListener(
    private val valueAnimator: ValueAnimator,
    private val animatorSet: AnimatorSet,
    private val view: View,
) : android.animation.AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.visibility = View.GONE
    }
}
