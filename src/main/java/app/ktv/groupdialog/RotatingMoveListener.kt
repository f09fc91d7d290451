/*
 * Moves the view to each animated PointF and rotates it by the elapsed play time. Values that are
 * not PointF are ignored.
 */
package app.ktv.groupdialog

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View

/**
 * 旋转动画
 * 顺时针旋转
 */
class RotatingMoveListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? PointF)?.let {
            view.x = it.x
            view.y = it.y
            // Each millisecond of play time adds one degree, wrapping every 360 ms. For example,
            // 725 ms gives 5 degrees.
            val currentDegree = (animation.currentPlayTime % 360)
            view.rotation = currentDegree.toFloat()
        }
    }
}
