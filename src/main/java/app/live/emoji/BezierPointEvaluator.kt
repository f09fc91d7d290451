/*
 * Computes points along a quadratic Bezier curve for a property animation: the animator supplies a
 * fraction plus start and end PointF values, and evaluate blends them with the control point fixed
 * at construction. Before doing its own math, evaluate calls PatchProxy.proxy twice and returns
 * that call's PointF whenever it reports isSupported. The curve is computed locally only when
 * neither call does.
 */
package app.live.emoji

import android.animation.TypeEvaluator
import android.graphics.PointF
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class BezierPointEvaluator : TypeEvaluator<Any> {
    /**
     * Stays the same for the evaluator's lifetime, so every locally computed point on one
     * animation bends toward the same spot.
     */
    val controlPoint: PointF

    constructor(controlPoint: PointF) {
        this.controlPoint = controlPoint
    }

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        val point: PointF
        // These casts throw ClassCastException if the animator is given values that are not
        // PointF.
        val start: PointF = startValue as PointF
        val end: PointF = endValue as PointF
        val control: PointF = controlPoint
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(
                        java.lang.Float.valueOf(fraction),
                        start,
                        end
                ),
                this,
                changeQuickRedirect,
                false,
                24701
        )
        if (!result.isSupported) {
            val bezierResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(
                            java.lang.Float.valueOf(fraction),
                            start,
                            control,
                            end
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    24702
            )
            point = if (bezierResult.isSupported) {
                bezierResult.result as PointF
            } else {
                // Quadratic Bezier curve from start to end through the control point
                val bezierPoint = PointF()
                val remainingSquared: Float = (1.0f - fraction) * (1.0f - fraction)
                val remaining: Float = 1.0f - fraction
                // For example, with fraction 0.5, start (0,0), control (100,0) and end (100,100),
                // x is 0.25*0 + 0.5*100 + 0.25*100 = 75 and y is 0 + 0 + 0.25*100 = 25. A fraction
                // of 0 gives start and 1 gives end.
                bezierPoint.x =
                        (remainingSquared * start.x) + (2.0f * fraction * remaining * control.x) + (fraction * fraction * end.x)
                bezierPoint.y =
                        (remaining * remaining * start.y) + (2.0f * fraction * remaining * control.y) + (fraction * fraction * end.y)
                // A new PointF is made on each local evaluation, so a returned point is not
                // changed by later frames.
                bezierPoint
            }
            return point
        }
        point = result.result as PointF
        return point
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
