package perf.apm.core.trace.monitor;

import android.os.Handler;
import android.os.HandlerThread;

/** The performance monitor's own thread: its handler runs the monitor's bookkeeping tasks in order. */
public final class MonitorScheduler {
    public static final MonitorScheduler instance = new MonitorScheduler();

    public final Handler handler;

    private MonitorScheduler() {
        HandlerThread thread = new HandlerThread("apm-monitor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
