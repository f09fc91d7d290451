/*
 * Computes points on a quadratic Bézier curve bent by the given control point, for animating a
 * point.
 */
package app.ktv.anchor.lyrics.tone

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator(private val controlPoint: PointF) : TypeEvaluator<PointF> {

    // 贝塞尔曲线
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // A new point is built on each call; for example, fraction 0.5 with x going from 0 via 100
        // to 0 gives 50.
        val result = PointF()
        result.x =
            (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * controlPoint.x + fraction * fraction * endValue.x
        result.y =
            (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * controlPoint.y + fraction * fraction * endValue.y
        return result
    }
}
