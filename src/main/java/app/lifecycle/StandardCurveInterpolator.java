/*
 * Cubic Bezier easing whose control points are (0.75, 0) and (0.65, 1).
 */
package app.lifecycle;

public class StandardCurveInterpolator extends CubicBezierInterpolator {
    public StandardCurveInterpolator() {
        this.start.x= 0.75F;
        this.start.y= 0.0F;
        this.end.x= 0.65F;
        this.end.y= 1.0F;
    }
}
