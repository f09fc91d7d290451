/*
 * When the animation ends, the dot is taken out of its owner's dots collection.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PointF

class RemoveOnEndListener2(val dot: DotAnimationView.Dot, val startPoint: PointF, val endPoint: PointF) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        //执行小球动画结束删除
        with(dot) {
            // Inside with, this is the dot itself, not the listener.
            owner.dots.remove(this)
        }
    }
}
