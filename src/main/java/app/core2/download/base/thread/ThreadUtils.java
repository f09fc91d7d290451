package app.core2.download.base.thread;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The downloader's shared background thread: its looper runs TrafficSampler's sampling and
 * DnsResolver's timeouts. Started on first use.
 */
public final class ThreadUtils {
    private static volatile HandlerThread thread;

    private ThreadUtils() {
    }

    public static Looper getLooper() {
        if (thread == null) {
            synchronized (ThreadUtils.class) {
                if (thread == null) {
                    HandlerThread t = new HandlerThread("download-common");
                    t.start();
                    thread = t;
                }
            }
        }
        return thread.getLooper();
    }
}
