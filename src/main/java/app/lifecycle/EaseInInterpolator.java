/*
 * Cubic Bezier easing with control points (0.35, 0) and (0.25, 1).
 */
package app.lifecycle;

public class EaseInInterpolator extends CubicBezierInterpolator {
    public EaseInInterpolator() {
        this.start.x = 0.35F;
        this.start.y = 0.0F;
        this.end.x = 0.25F;
        this.end.y = 1.0F;
    }
}
