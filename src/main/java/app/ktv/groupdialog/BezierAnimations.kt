/*
 * Animates a view along a cubic Bézier curve between the top-left corners of two rects.
 * startMoveAnimation builds the curve's two control points and hands them to BezierEvaluator,
 * which turns each animation fraction into a point on the curve. An update listener then copies
 * that point into the view's x and y. The rect coordinates are used directly as view.x and view.y
 * values.
 */
package app.ktv.groupdialog

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import kotlin.math.abs

/**
 * 贝塞尔曲线动画
 */
open class BezierAnimations {
    /**
     * Moves the view from the start rect's top-left corner to the end rect's along a curve that
     * arcs above both, over the duration (ms); the listener hears the animation's start and end.
     */
    fun startMoveAnimation(startRect: Rect, endRect: Rect, view: View, duration: Long, listener: Animator.AnimatorListener): ValueAnimator {
        val start = PointF(startRect.left.toFloat(), startRect.top.toFloat())
        val end = PointF(endRect.left.toFloat(), endRect.top.toFloat())
        // Both control points share this height, which is the higher of the two endpoints lifted
        // by half the horizontal distance. For example, start (0,100) and end (90,40) give top =
        // 40 - 45 = -5, with control x values of 30 and 60.
        val top = minOf(start.y, end.y) - abs(end.x - start.x) / 2
        val control1 = PointF(start.x + (end.x - start.x) / 3, top)
        val control2 = PointF(start.x + 2 * (end.x - start.x) / 3, top)
        // The evaluator returns start at fraction 0 and end at fraction 1, so the view starts and
        // finishes exactly on the rect corners.
        val animator = ValueAnimator.ofObject(BezierEvaluator(control1, control2), start, end)
        animator.duration = duration
        animator.addUpdateListener {
            val point = it.animatedValue as PointF
            view.x = point.x
            view.y = point.y
        }
        animator.addListener(listener)
        animator.start()
        return animator
    }

    /**
     * 曲线估值器
     * 通过贝塞尔曲线公式进行实现
     */
    internal class BezierEvaluator(
        private val controlPointF1: PointF,
        private val controlPointF2: PointF
    ) : TypeEvaluator<PointF> {
        /**
         * Cubic Bernstein weights (1-t)³, 3(1-t)²t, 3(1-t)t² and t³ always sum to 1. A new PointF
         * is returned on every call, so no point object is shared between frames.
         */
        override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
            val point = PointF()
            val s = 1 - t
            val u = s * s * s
            val v = 3 * s * s * t
            val w = 3 * s * t * t
            val x = t * t * t
            point.x =
                u * startValue.x + v * controlPointF1.x + w * controlPointF2.x + x * endValue.x
            point.y =
                u * startValue.y + v * controlPointF1.y + w * controlPointF2.y + x * endValue.y
            return point
        }
    }
}
