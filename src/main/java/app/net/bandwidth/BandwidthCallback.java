package app.net.bandwidth;

/**
 * Receives the traffic samples of DeviceBandwidthSampler (bytes received over a time span) and
 * keeps their running bandwidth average in kilobits per second.
 */
public class BandwidthCallback {
    /** Samples below this rate (kbps) are treated as idle and left out of the average. */
    private static final double BANDWIDTH_LOWER_BOUND = 3.0d;
    private static final int BYTES_TO_BITS = 8;

    public final ExponentialGeometricAverage mDownloadBandwidth = new ExponentialGeometricAverage(0.05d);

    public BandwidthCallback() {
    }

    /** Adds one sample: {@code bytes} received in {@code timeInMs} milliseconds. */
    public synchronized void onBandwidthSample(long bytes, long timeInMs) {
        if (timeInMs <= 0) {
            return;
        }
        double kbps = bytes * 1.0d / timeInMs * BYTES_TO_BITS;
        if (kbps < BANDWIDTH_LOWER_BOUND) {
            return;
        }
        mDownloadBandwidth.addSample(kbps);
    }

    /** The averaged download bandwidth in kbps, or -1 before the first sample. */
    public synchronized double getDownloadKBitsPerSecond() {
        return mDownloadBandwidth.mAverage;
    }

    /** Lazily built shared instance, used by DeviceBandwidthSampler's default sampler. */
    public static class InstanceHolder {
        public static final BandwidthCallback INSTANCE = new BandwidthCallback();
    }
}
