/*
 * Moves a point straight from start to end in y, while x swings to the left and then to the right
 * of start.x before coming back to it.
 */
package app.animation

import android.animation.TypeEvaluator
import android.graphics.PointF

class WobbleEvaluator : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val dy = endValue.y - startValue.y

        val wobble = 8F // 数值越大越夸张

        // y is linear over the whole run. Each half remaps fraction to 0..1 for a quadratic curve
        // whose two ends are both start.x.
        return if (fraction < 0.5f) {
            // 前半程：x 偏移 0 → -8 → 0
            val adjustedFraction = fraction * 2
            PointF(
                quadBezier(adjustedFraction, startValue.x, startValue.x - wobble, startValue.x),
                startValue.y + dy * fraction
            )
        } else {
            // 后半程：x 偏移 0 → 8 → 0
            val adjustedFraction = (fraction - 0.5) * 2
            PointF(
                quadBezier(adjustedFraction.toFloat(), startValue.x, startValue.x + wobble, startValue.x),
                startValue.y + dy * fraction
            )
        }
    }

    private fun quadBezier(t: Float, p0: Float, p1: Float, p2: Float): Float {
        return (1 - t) * (1 - t) * p0 +
                2 * (1 - t) * t * p1 +
                t * t * p2
    }
}
