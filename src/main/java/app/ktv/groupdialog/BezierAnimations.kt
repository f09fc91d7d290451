package app.ktv.groupdialog

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线动画
 */
class BezierAnimations {
    /**
     * 曲线估值器
     * 通过贝塞尔曲线公式进行实现
     */
    internal class BezierEvaluator(
        private val controlPointF1: PointF,
        private val controlPointF2: PointF
    ) : TypeEvaluator<PointF> {
        override fun evaluate(t: Float, startValue: PointF, endValue: PointF): PointF {
            // A new point per frame, so the returned value is never shared between frames.
            val point = PointF()
            // Cubic Bezier weights: at t = 0.5 each end weight is 0.125 and each control weight
            // 0.375, summing to 1.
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
