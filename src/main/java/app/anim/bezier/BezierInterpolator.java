package app.anim.bezier;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 三次贝塞尔曲线插值器，起点(0, 0)，终点(1, 1)，曲线形状由两个控制点决定
 */
public class BezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();
    // 上次查找命中的采样下标，曲线结束时归零
    public int lastIndex = 0;

    // 参数化的三次多项式函数
    public static double cubicBezier(double t, double y0, double y1, double y2, double y3) {
        return (1 - t) * (1 - t) * (1 - t) * y0 + 3 * t * (1 - t) * (1 - t) * y1 + 3 * t * t * (1 - t) * y2 + t * t * t * y3;
    }

    @Override
    public float getInterpolation(float input) {
        // When a patch handles the call, its result is returned and the curve is not evaluated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 92648);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float t = input;
        // Scans 4096 evenly spaced t values starting from the last hit, so calls with rising input
        // resume where they stopped; if x(t) at the last hit is already past input, the scan
        // starts again from sample 0.
        if (cubicBezier(lastIndex * 1f / 4096, 0, controlPoint1.x, controlPoint2.x, 1) > input) {
            lastIndex = 0;
        }
        for (int i = lastIndex; i < 4096; i++) {
            t = i * 1f / 4096;

            // 基于参数t，计算映射值x(t)的值
            double x = cubicBezier(t, 0, controlPoint1.x, controlPoint2.x, 1);
            // If no sample reaches input, t stays at the last sample, 4095/4096, not 1.
            if (x >= input) {
                lastIndex = i;
                break;
            }
        }
        // 根据映射值x(t)，计算输出值y(t)
        double y = cubicBezier(t, 0, controlPoint1.y, controlPoint2.y, 1);
        // The curve's y is clamped to 1 near the end, and the scan start is reset so the next run
        // begins at sample 0.
        if (y > 0.999) {
            y = 1;
            lastIndex = 0;
        }
        return (float) y;
    }
}
