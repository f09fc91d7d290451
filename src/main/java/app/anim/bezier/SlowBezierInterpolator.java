/*
 * Fills the inherited control points at construction; their smaller x values make the output rise
 * earlier in the input.
 */
package app.anim.bezier;

/**
 * 控制点为(0.35, 0)和(0.25, 1)的缓入缓出曲线
 */
public class SlowBezierInterpolator extends BezierInterpolator {

    public SlowBezierInterpolator() {
        controlPoint1.x = 0.35F;
        controlPoint1.y = 0F;
        controlPoint2.x = 0.25F;
        controlPoint2.y = 1F;
    }
}
