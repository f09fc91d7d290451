/*
 * Waits for an animator to finish, then removes the given dot from its owner's dots collection so
 * it is no longer held there.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF

class BubbleEndListener(
    private val bubble: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        bubble.owner.dots.remove(bubble)
    }
}
