/*
 * Measures received bytes about once a second while sampling is active, and passes each byte delta
 * and elapsed time to NetworkQualityMonitor. startSampling and stopSampling are reference-counted:
 * the first start starts the handler and stamps the time, and the last stop halts the handler,
 * takes a final sample and clears the baseline. SamplingHandler runs on the ThreadUtils looper and
 * reschedules itself while running. The static lastRxBytes holds the previous counter reading, and
 * -1 means no baseline exists yet.
 */
package net.alletec;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.util.log.Logger;
import app.core2.download.base.thread.ThreadUtils;
import app.core2.download.base.util.IoUtils;
import app.download.callback.AppEnv;

import java.util.concurrent.atomic.AtomicInteger;

public class TrafficSampler {
    /**
     * At -1, the next sample only records a baseline and reports nothing.
     */
    public static long lastRxBytes = -1;
    public static volatile TrafficSampler instance;
    public static volatile int networkType;

    public static TrafficSampler getInstance() {
        if (instance == null) {
            synchronized (TrafficSampler.class) {
                if (instance == null) {
                    instance = new TrafficSampler();
                }
            }
        }
        return instance;
    }

    public final NetworkQualityMonitor qualityMonitor;
    public final AtomicInteger samplingCounter;
    public final SamplingHandler handler;
    public long lastSampleTime;

    public TrafficSampler() {
        qualityMonitor = NetworkQualityMonitor.getInstance();
        samplingCounter = new AtomicInteger();
        handler = new SamplingHandler(ThreadUtils.getLooper());
    }

    public static boolean isWifi() {
        // Values 2 and 1 are compared as returned by IoUtils.getNetworkType, which is refreshed
        // before each sample.
        return networkType == 2;
    }

    public static boolean isMobile() {
        return networkType == 1;
    }

    public static void updateNetworkType() {
        networkType = IoUtils.getNetworkType(AppEnv.getContext());
    }

    public void sample() {
        try {
            updateNetworkType();
            long total;
            // On mobile, the mobile receive counter is read; otherwise, total received bytes minus
            // mobile received bytes.
            if (isMobile()) {
                total = TrafficStats.getMobileRxBytes();
            } else {
                total = getMobileTrafficStats();
            }
            // For example, a previous reading of 1000000 and a total of 1250000 report a delta of
            // 250000 over roughly 1000 ms.
            long delta = total - lastRxBytes;
            if (lastRxBytes >= 0) {
                synchronized (this) {
                    long now = SystemClock.uptimeMillis();
                    long timespan = now - lastSampleTime;
                    qualityMonitor.onSample(delta, timespan);
                    lastSampleTime = now;
                }
            }
            lastRxBytes = total;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSampling() {
        try {
            Logger.debug("b", "startSampling: mSamplingCounter = " + samplingCounter);
            // Only the call that raises the count from 0 starts the handler; two starts and one
            // stop keep sampling alive.
            if (samplingCounter.getAndIncrement() == 0) {
                handler.start();
                lastSampleTime = SystemClock.uptimeMillis();
            }
        } catch (Throwable t) {
        }
    }

    public void stopSampling() {
        try {
            Logger.debug("b", "stopSampling: mSamplingCounter = " + samplingCounter);
            if (samplingCounter.decrementAndGet() == 0) {
                handler.stop();
                // The final sample records bytes since the last tick before the baseline is
                // cleared, so the next start begins without a stale baseline.
                sample();
                lastRxBytes = -1;
            }
        } catch (Throwable t) {
        }
    }

    private static long getMobileTrafficStats() {
        return TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
    }

    public class SamplingHandler extends Handler {
        private static final int MSG_SAMPLE = 1;
        private boolean running;

        public SamplingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // After each sample, the next tick is queued 1000 ms later while running; removing
            // pending messages first keeps a single chain of ticks.
            if (msg.what == MSG_SAMPLE) {
                sample();
                synchronized (this) {
                    if (running) {
                        removeMessages(MSG_SAMPLE);
                        sendEmptyMessageDelayed(MSG_SAMPLE, 1000);
                    }
                }
            }
        }

        /**
         * The first tick is sent immediately; it only sets the baseline when lastRxBytes is -1.
         */
        synchronized void start() {
            running = true;
            sendEmptyMessage(MSG_SAMPLE);
        }

        /**
         * Both methods hold the handler's monitor, so once stop returns, handleMessage cannot
         * queue another tick.
         */
        synchronized void stop() {
            running = false;
            removeMessages(MSG_SAMPLE);
        }
    }
}
