/*
 * Maps an animation progress value through a cubic Bézier curve whose end points are fixed at
 * (0,0) and (1,1) and whose two inner control points are held in start and end. getInterpolation
 * scans the curve's x for the parameter t that reaches the input, then returns the curve's y at
 * that t. cachedIndex carries the last matching sample between calls, so it is state shared by
 * every call on one instance.
 */
package app.lifecycle;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CubicBezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sample index (0 to 4095) where the last search matched; a later, larger input resumes
     * scanning from here instead of from 0.
     */
    public int cachedIndex = 0;
    /**
     * Inner control points: their x values locate t, their y values give the output, and the
     * no-argument constructor leaves both at (0,0).
     */
    public final PointF start = new PointF();
    public final PointF end = new PointF();

    public CubicBezierInterpolator() {
    }

    /**
     * 构造函数
     *
     * @param startX 第一个控制点x
     * @param startY 第一个控制点y
     * @param endX   第二个控制点x
     * @param endY   第二个控制点y
     */
    public CubicBezierInterpolator(float startX, float startY, float endX, float endY) {
        this.start.x = startX;
        this.start.y = startY;
        this.end.x = endX;
        this.end.y = endY;
    }

    /**
     * 三次贝塞尔曲线在参数t处的值
     *
     * @return double
     */
    public static double bezierAt(double t, double p0, double p1, double p2, double p3) {
        // Bernstein form u³p0 + 3u²t·p1 + 3ut²·p2 + t³p3; for example t=0.5 with p0..p3 = 0, 0.42,
        // 0.58, 1 gives 0 + 0.1575 + 0.2175 + 0.125 = 0.5.
        double u = 1.0D - t;
        double tt = t * t;
        double uu = u * u;
        return tt * t * p3 + (u * 3.0D * tt * p2 + (uu * 3.0D * t * p1 + uu * u * p0));
    }

    /**
     * 获取插补
     *
     * @param input 输入进度
     * @return float
     */
    @Override
    public float getInterpolation(float input) {
        // When PatchProxy reports the call as supported, its result replaces the whole
        // computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(input)}, this, changeQuickRedirect, false, 10440);
        if (result.isSupported) {
            return ((Float)result.result).floatValue();
        } else {
            float t = input;

            // 从上次命中的位置开始查找x达到输入值的参数t
            int index;
            // Samples t in steps of 1/4096 from cachedIndex. An input below the cached point
            // restarts the search from 0. If no sample reaches the input, t
            // stays at 4095/4096.
            if (this.cachedIndex > 0 && bezierAt((double)((float)this.cachedIndex * 1.0F / 4096.0F), 0.0D, (double)this.start.x, (double)this.end.x, 1.0D) > (double)input) {
                this.cachedIndex = 0;
            }
            for(index = this.cachedIndex; index < 4096; ++index) {
                t = (float)index * 1.0F / 4096.0F;
                if (bezierAt((double)t, 0.0D, (double)this.start.x, (double)this.end.x, 1.0D) >= (double)input) {
                    this.cachedIndex = index;
                    break;
                }
            }

            double value = bezierAt((double)t, 0.0D, (double)this.start.y, (double)this.end.y, 1.0D);
            // Outputs above 0.999 snap to exactly 1 and reset the cache, so the next run of inputs
            // starting near 0 scans from the first sample.
            if (value > 0.999D) {
                value = 1.0D;
                this.cachedIndex = 0;
            }

            return (float)value;
        }
    }
}
