/*
 * When an animation ends, drops its state from the view's list of animated states.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF
import app.accessibility.widget.RippleView

class RemoveOnEndListener2(val dot: RippleView.AnimState, val startPoint: PointF, val endPoint: PointF) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        //执行小球动画结束删除
        with(dot) {
            // Inside with, this is the AnimState, so the state itself is removed, not the
            // listener.
            rippleView.animStates.remove(this)
        }
    }
}
