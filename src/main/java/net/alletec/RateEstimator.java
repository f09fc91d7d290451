/*
 * Smooths positive samples as a weighted geometric mean in log space; the estimate stays -1 until
 * the first sample.
 */
package net.alletec;

public class RateEstimator {
    public final int window;
    public final double alpha;
    public int count;
    public double estimate;

    public RateEstimator(double alpha) {
        estimate = -1.0f;
        this.alpha = alpha;
        this.window = (int) Math.ceil(1.0f / alpha);
    }

    /**
     * The first sample is used as is. While count is at most window, the old estimate's weight is
     * (1-alpha)*count/(count+1), for example 0.475 at count 1 with alpha 0.05; after that it is
     * fixed at 1-alpha.
     */
    public void update(double sample) {
        double alpha = 1 - this.alpha;
        if (count > window) {
            estimate = Math.exp(Math.log(estimate) * (alpha) + Math.log(sample) * (this.alpha));
        } else if (count > 0){
            alpha = alpha * count / (count + 1.0);
            estimate = Math.exp(Math.log(estimate) * alpha + Math.log(sample) * (1 - alpha));
        } else {
            estimate = sample;
        }
        ++count;
    }
}
