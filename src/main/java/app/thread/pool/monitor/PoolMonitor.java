/*
 * Holds monitor settings: a handler thread named pool-monitor, obtained at class load, whose
 * looper backs monitorHandler, and two thresholds of 10000 ms each.
 */
package app.thread.pool.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

import app.thread.pool2.HandlerThreads;

public class PoolMonitor {
    public static  ChangeQuickRedirect changeQuickRedirect;
    public static HandlerThread monitorThread = HandlerThreads.obtainThread("pool-monitor");
    public static Handler monitorHandler = new Handler(monitorThread.getLooper());
    public static int warnThresholdMs = 10000;
    public static int dumpThresholdMs = 10000;

    /**
     * Always false, so each caller's monitoring check has no effect.
     */
    public static boolean isMonitoringEnabled() {
        return false;
    }

}
