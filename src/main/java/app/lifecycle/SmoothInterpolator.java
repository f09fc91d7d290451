/*
 * Cubic Bezier easing with control points (0.42, 0) and (0.58, 1).
 */
package app.lifecycle;

public class SmoothInterpolator extends CubicBezierInterpolator {
    public SmoothInterpolator() {
        this.start.x = 0.42F;
        this.start.y = 0.0F;
        this.end.x = 0.58F;
        this.end.y = 1.0F;
    }
}
