/*
 * Samples the device-wide count of received bytes on a background handler thread and reports each
 * byte delta, with the time elapsed since the previous report, to a callback. Callers pair
 * startSampling and stopSampling, and a shared counter makes only the first start begin the
 * periodic loop and only the last stop end it. Ending the loop runs reset, which reports a final
 * sample and clears the byte baseline. If creating the thread or handler throws, mBroken turns
 * start and stop into no-ops.
 */
package app.net.bandwidth;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.thread.pool2.HandlerThreads;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 设备连接流量统计工具
 */
public class DeviceBandwidthSampler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay between handler ticks; with the rescheduling in handleMessage, traffic is sampled
     * about once per second while sampling runs.
     */
    private static final int DEFAULT_SAMPLING_INTERVAL_MS = 1000;
    public HandlerThread mThread;
    public final BandwidthCallback mConnectionClassManager;
    /**
     * Number of callers that have started but not yet stopped sampling; only its 0 to 1 and 1 to 0
     * transitions start or stop the loop.
     */
    public AtomicInteger mActiveNetCount;
    public SamplingHandler mHandler;
    /**
     * Uptime of the previous reported sample, used as the start of the interval passed with each
     * byte delta.
     */
    public long mLastTimeMillis;
    /**
     * Set when thread or handler creation throws; start and stop then return before touching the
     * counter or the handler.
     */
    public boolean mBroken = false;
    /**
     * Static, so it is shared by all instances: the received-byte total from the previous sample,
     * or -1 when no baseline exists.
     */
    public static long sLastTotalRxBytes = -1;

    /**
     * 创建带宽统计
     */
    public DeviceBandwidthSampler(BandwidthCallback connectionClassManager) {
        mConnectionClassManager = connectionClassManager;
        try {
            mActiveNetCount = new AtomicInteger();
            mThread = HandlerThreads.obtainThread("ParseThread");
            mThread.start();
            mHandler = new SamplingHandler(mThread.getLooper());
        } catch (Throwable throwable) {
            mBroken = true;
        }
    }

    /**
     * Shared sampler bound to the shared callback instance, created when this holder class is
     * first initialised.
     */
    public static class DefaultSamplerHolder {
        public static final DeviceBandwidthSampler INSTANCE = new DeviceBandwidthSampler(BandwidthCallback.InstanceHolder.INSTANCE);
    }

    /**
     * 统计流量
     */
    public void sampleTraffic() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102658).isSupported) {
            try {
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                // Example: a previous total of 5000 and a current total of 8000 give a delta of
                // 3000 bytes.
                long j = totalRxBytes - sLastTotalRxBytes;
                // With a -1 baseline the delta has no meaning, so the first sample after
                // construction or reset only stores the baseline.
                if (sLastTotalRxBytes >= 0) {
                    // Keeps reading the interval and updating mLastTimeMillis together, since this
                    // runs both from handler ticks and from reset.
                    synchronized (this) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Example: a previous sample at 10000 ms uptime and now 11000 ms means the
                        // callback gets 3000 bytes over 1000 ms.
                        mConnectionClassManager.onBandwidthSample(j, elapsedRealtime - mLastTimeMillis);
                        mLastTimeMillis = elapsedRealtime;
                    }
                }
                // The baseline is updated even when nothing was reported.
                sLastTotalRxBytes = totalRxBytes;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动采样
     */
    public void startSampling() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102661).isSupported) {
            try {
                if (mBroken) {
                    return;
                }
                // Only the first start begins sampling: two callers move the counter from 0 to 1,
                // which starts the loop, then from 1 to 2, which does nothing.
                if (mActiveNetCount.getAndIncrement() == 0) {
                    if (Logger.debug()) {
                        Logger.d("ConnectionClassManager", "startSampling");
                    }
                    mHandler.startSampling();
                    // Marks the start of the interval for the first reported delta.
                    mLastTimeMillis = SystemClock.elapsedRealtime();
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * 关闭采样
     */
    public void stopSampling() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102660).isSupported) {
            try {
                if (mBroken) {
                    return;
                }
                // Only the last matching stop ends the loop: from 2, the first stop leaves 1 and
                // does nothing, and the second reaches 0.
                if (mActiveNetCount.decrementAndGet() == 0) {
                    if (Logger.debug()) {
                        Logger.d("ConnectionClassManager", "stopSampling");
                    }
                    mHandler.stopSampling();
                    reset();
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * 重置
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102659).isSupported) {
            // Reports the traffic since the last tick before the baseline is dropped, so the end
            // of the session is still counted.
            sampleTraffic();
            // Clearing the baseline means the next session begins fresh instead of reporting bytes
            // received while sampling was off.
            sLastTotalRxBytes = -1L;
        }
    }

    /**
     * 定时采样处理器
     */
    public class SamplingHandler extends Handler {
        public static final int MSG_UPDATE_SAMPLE = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Guarded by this handler's monitor; handleMessage reads it under the same lock, so a tick
         * cannot reschedule itself after a stop.
         */
        private boolean running;

        public SamplingHandler(Looper looper) {
            super(looper);
        }

        /**
         * 开始采样
         */
        synchronized void startSampling() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102655).isSupported) {
                running = true;
                // The first tick runs immediately on the handler thread; with no baseline it only
                // records the byte total.
                sendEmptyMessage(MSG_UPDATE_SAMPLE);
            }
        }

        /**
         * 结束采样
         */
        public synchronized void stopSampling() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102656).isSupported) {
                running = false;
                // Drops any pending delayed tick; together with running being false, this stops
                // the loop.
                removeMessages(MSG_UPDATE_SAMPLE);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 102657).isSupported) {
                try {
                    if (msg.what == MSG_UPDATE_SAMPLE) {
                        sampleTraffic();
                        // Reschedules itself every second until stopSampling clears running.
                        synchronized (this) {
                            if (running) {
                                // Removing first leaves at most one pending tick, even if
                                // startSampling had queued another.
                                removeMessages(MSG_UPDATE_SAMPLE);
                                sendEmptyMessageDelayed(MSG_UPDATE_SAMPLE, DEFAULT_SAMPLING_INTERVAL_MS);
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
