/*
 * Keeps a running geometric average of positive samples. Once more than mWindowSize samples have
 * arrived, each new value gets a fixed share mWeight; before that, it gets a share that shrinks as
 * the count grows.
 */
package app.net.bandwidth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 指数几何平均
 */
public class ExponentialGeometricAverage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 权重
     */
    public final double mWeight;
    /**
     * 窗口大小
     */
    public final int mWindowSize;
    /**
     * 平均值
     */
    public double mAverage = -1.0d;
    /**
     * 记录条数
     */
    public int mCount;

    /**
     * 创建指数平均window
     *
     * @param weight 权重
     */
    public ExponentialGeometricAverage(double weight) {
        mWeight = weight;
        // Example: a weight of 0.05 gives a window of 20, while a weight of 0 makes the warm-up
        // formula apply to every sample.
        mWindowSize = (mWeight == 0.0d) ? Integer.MAX_VALUE : (int) Math.ceil(1.0d / mWeight);
    }

    /**
     * 添加记录
     *
     * @param value 最后的测量值
     */
    public void addSample(double value) {
        if (PatchProxy.proxy(new Object[]{new Double(value)}, this, changeQuickRedirect, false, 102663).isSupported) {
            return;
        }
        double weight = 1.0d - mWeight;
        if (mCount <= mWindowSize) {
            if (mCount > 0) {
                // Example: with a weight of 0.05 and mCount 1, the exponent is 0.95 / 2 = 0.475,
                // so the new value takes 0.525 of the log blend.
                double exponent = (weight * mCount) / (mCount + 1.0d);
                mAverage = Math.exp((Math.log(mAverage) * exponent) + ((1.0d - exponent) * Math.log(value)));
            } else {
                mAverage = value;
            }
        } else {
            mAverage = Math.exp((weight * Math.log(mAverage)) + (mWeight * Math.log(value)));
        }
        mCount++;
    }
}
