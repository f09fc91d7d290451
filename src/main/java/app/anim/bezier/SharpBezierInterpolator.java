/*
 * Sets the inherited control points in the constructor, before any getInterpolation call reads
 * them.
 */
package app.anim.bezier;

/**
 * 控制点为(0.75, 0)和(0.65, 1)的缓入缓出曲线
 */
public class SharpBezierInterpolator extends BezierInterpolator {

    public SharpBezierInterpolator() {
        controlPoint1.x = 0.75F;
        controlPoint1.y = 0F;
        controlPoint2.x = 0.65F;
        controlPoint2.y = 1F;
    }
}
