/*
 * Evaluates a standard quadratic Bezier at the animator fraction, with startValue and endValue as
 * the end points and the constructor's control point in the middle. It computes x and y
 * independently with the same three weights.
 */
package app.live.anim.curve

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 二次贝塞尔曲线估值器，controlPoint 为控制点
 */
class QuadraticBezierEvaluator(private val controlPoint: PointF) : TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        // A fresh PointF is created on each call, so returned points are never reused between
        // frames.
        val point = PointF()
        val oneMinusFraction = 1 - fraction
        //获得初始点和结束点以及控制点的x，y轴坐标
        val p0x = startValue.x
        val p0y = startValue.y
        val p1x = controlPoint.x
        val p1y = controlPoint.y
        val p2x = endValue.x
        val p2y = endValue.y
        //二次贝塞尔运算得到贝塞尔曲线上点的x轴坐标
        point.x = oneMinusFraction * oneMinusFraction * p0x + 2 * fraction * oneMinusFraction * p1x + fraction * fraction * p2x
        //二次贝塞尔运算得到贝塞尔曲线上点的y轴坐标
        point.y = oneMinusFraction * oneMinusFraction * p0y + 2 * fraction * oneMinusFraction * p1y + fraction * fraction * p2y
        return point
    }
}
