/*
 * When its animator ends, this listener takes the given RippleView.AnimState out of its view's
 * bubbles list.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF

class BubbleEndListener(
    private val bubble: RippleView.AnimState,
    private val startPoint: PointF,
    private val endPoint: PointF
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        bubble.view.bubbles.remove(bubble)
    }
}
