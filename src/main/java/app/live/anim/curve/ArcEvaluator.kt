/*
 * Produces points for a property animator in which y moves linearly from start to end while x
 * sways left and then right around startValue.x. It builds each half of the sway from a quadratic
 * Bezier whose two end points are both startValue.x.
 */
package app.live.anim.curve

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 二阶贝塞尔曲线：前半段向左、后半段向右摆动，纵向匀速移动
 */
class ArcEvaluator : TypeEvaluator<PointF> {

    fun bezierAxis(
        t: Float,
        p0: Float,
        p1: Float,
        p2: Float
    ): Float {
        val k = 1 - t
        return k * k * p0 + 2 * k * t * p1 + t * t * p2
    }

    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {

        val sign = (endValue.y - startValue.y)
        val offset = 8

        // For example, at fraction 0.25, f is 0.5 and x = 0.25·sx + 0.5·(sx−8) + 0.25·sx = sx−4,
        // the leftmost point. At 0.5, x is back at sx. The second half mirrors this to sx+4 at
        // 0.75.
        val point = if (fraction < .5F) {
            val f = fraction * 2
            PointF(
                bezierAxis(f, startValue.x, startValue.x - offset, startValue.x),
                sign * fraction + startValue.y
            )
        } else {
            val f = (fraction - .5) * 2
            PointF(
                bezierAxis(f.toFloat(), startValue.x, startValue.x + offset, startValue.x),
                sign * fraction + startValue.y
            )
        }
        return point
    }
}
