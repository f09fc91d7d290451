/*
 * Copies each Float update from a ValueAnimator into the dot's fieldValue without calling
 * invalidate, so the value appears only when something else redraws.
 */
package app.animation

import app.live.digg.animation.DotAnimationView
import android.animation.ValueAnimator
import android.graphics.PointF

/**
 * 把更新值交给 applyValue，不请求重绘。
 */
class BubbleFractionListener(
    private val bubble: DotAnimationView.Dot,
    private val startPoint: PointF,
    private val endPoint: PointF
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val f = animation.animatedValue as Float
        bubble.fieldValue = f
    }
}
