/*
 * Computes a point on a quadratic Bézier curve for a PointF ValueAnimator, running from start
 * through the constructor's control point to end.
 */
package app.animation

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线取值
 * @param controlPoint 控制点
 */
class BezierPointEvaluator(private val controlPoint: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        return evaluate(fraction, startValue, controlPoint, endValue)
    }

    // 二次贝塞尔：(1-t)²·P0 + 2t(1-t)·P1 + t²·P2
    private fun evaluate(fraction: Float, startValue: PointF, controlPoint: PointF, endValue: PointF): PointF {
        val point = PointF()
        val rest = 1 - fraction
        val restSquared = rest * rest
        val controlWeight = 2 * fraction * rest
        val fractionSquared = fraction * fraction
        // At fraction 0.5 the weights are 0.25, 0.5 and 0.25, so start (0,0), control (100,0) and
        // end (100,100) give (75,25).
        point.x = endValue.x * fractionSquared + (controlPoint.x * controlWeight + startValue.x * restSquared)
        point.y = fractionSquared * endValue.y + (controlWeight * controlPoint.y + restSquared * startValue.y)
        return point
    }
}
