/*
 * Turns throughput samples into a debounced NetworkQuality and tells listeners when it changes.
 * onSample smooths each sample through a RateEstimator and maps the estimate to a band. A band
 * that differs from quality becomes a pending candidate, adopted once stableCount reaches
 * THRESHOLD and shouldNotify agrees.
 */
package net.alletec;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class NetworkQualityMonitor {
    /**
     * Samples below this are dropped; with bytes and milliseconds from TrafficSampler, the unit is
     * kilobits per second.
     */
    private final static double WEAK_SIGNAL_THRESHOLD = 3.0;
    private static final int THRESHOLD = 5;
    public final ArrayList<QualityListener> listeners;
    public final RateEstimator estimator;
    public final AtomicReference<NetworkQuality> quality;
    public volatile boolean changing = false;
    public int stableCount;
    public AtomicReference<NetworkQuality> lastQuality;

    private NetworkQualityMonitor() {
        estimator = new RateEstimator(0.05);
        quality = new AtomicReference<NetworkQuality>(NetworkQuality.UNKNOWN);
        listeners = new ArrayList<QualityListener>();
    }

    public static NetworkQualityMonitor getInstance() {
        return NetworkQualityMonitorHolder.INSTANCE;
    }

    /**
     * Example: 25000 bytes over 1000 ms gives 200, a MODERATE sample. A zero timespan makes the
     * division infinite or NaN, so the check returns first.
     */
    public synchronized void onSample(long size, long timespan) {
        double throughput = size * 1.0 / timespan * 8;
        if (timespan == 0 || throughput < WEAK_SIGNAL_THRESHOLD) {
            return;
        }
        try {
            estimator.update(throughput);
            NetworkQuality current = computeQuality();
            // While a candidate is pending, a sample in another band cancels it. A matching sample
            // adds to stableCount, and from THRESHOLD on the candidate becomes quality if
            // shouldNotify agrees; otherwise counting goes on.
            if (changing) {
                stableCount++;
                if (current != lastQuality.get()) {
                    changing = false;
                    stableCount = 1;
                }
                if (stableCount >= THRESHOLD && shouldNotify()) {
                    changing = false;
                    stableCount = 1;
                    quality.set(lastQuality.get());
                    notifyQualityChanged();
                }
                return;
            }
            if (quality.get() != current) {
                changing = true;
                lastQuality = new AtomicReference<>(current);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A throwing listener ends the loop for the listeners after it; the error is printed.
     */
    private void notifyQualityChanged() {
        try {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onQualityChanged(quality.get());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Below 0 (the initial -1) is UNKNOWN, under 150 POOR, under 550 MODERATE, under 2000 GOOD,
     * and otherwise EXCELLENT.
     */
    public synchronized NetworkQuality computeQuality() {
        try {
            if (this.estimator == null) {
                return NetworkQuality.UNKNOWN;
            }
            double estimate = this.estimator.estimate;
            return estimate < 0.0D ? NetworkQuality.UNKNOWN : (estimate < 150.0D ? NetworkQuality.POOR : (estimate < 550.0D ? NetworkQuality.MODERATE : (estimate < 2000.0D ? NetworkQuality.GOOD : NetworkQuality.EXCELLENT)));
        } catch (Throwable e) {
            e.printStackTrace();
            return NetworkQuality.UNKNOWN;
        }
    }

    /**
     * Hysteresis against the current band: above it, the estimate must pass the upper limit by
     * 25%; otherwise it must fall 20% under the lower limit. For MODERATE (150–550), 700 passes
     * (above 687.5), 600 fails, and 110 passes (below 120); UNKNOWN always passes.
     */
    public final boolean shouldNotify() {
        try {
            if (this.estimator == null) {
                return false;
            }
            double lower;
            double upper;
            switch (this.quality.get().ordinal()) {
                case 0:
                    lower = 0.0D;
                    upper = 150.0D;
                    break;
                case 1:
                    lower = 150.0D;
                    upper = 550.0D;
                    break;
                case 2:
                    lower = 550.0D;
                    upper = 2000.0D;
                    break;
                case 3:
                    lower = 2000.0D;
                    upper = 3.4028234663852886E38D;
                    break;
                default:
                    return true;
            }
            double estimate = this.estimator.estimate;
            return estimate > upper ? estimate > upper * 1.25D : estimate < lower * 0.8D;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface QualityListener {
        void onQualityChanged(NetworkQuality quality);
    }

    public static class NetworkQualityMonitorHolder {
        public static final NetworkQualityMonitor INSTANCE;

        static {
            INSTANCE = new NetworkQualityMonitor();
        }
    }
}
