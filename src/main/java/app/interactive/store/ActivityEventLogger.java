/*
 * Reports load outcomes for a named activity as monitor events in the ACTIVITY channel. Each event
 * carries the URL as an extra, the flag as category1 and the time since startTime as latency.
 * Failures are sent with status -1 and an empty msg extra. Successes are sent with status 0, and
 * only when startTime is positive.
 */
package app.interactive.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.monitor.EventReporter;
import app.monitor.MonitorEvent;

public class ActivityEventLogger {
    public String activityName;
    /**
     * Sent as category1 through String.valueOf, so it appears as "true" or "false".
     */
    public boolean flag;
    /**
     * Not assigned in this class; latency is the current time minus this value.
     */
    public long startTime;
    public static final EventReporter.EventChannel eventCategory = EventReporter.EventChannel.ACTIVITY;

    static public ChangeQuickRedirect changeQuickRedirect;

    public ActivityEventLogger(String activityName, boolean flag) {
        this.activityName = activityName;
        this.flag = flag;
    }

    public void logLoadFailure(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 69436).isSupported) {
            return;
        }
        // Delegates with an empty message so every failure report carries a msg extra.
        logLoadFailure(url, "");
    }

    private void logLoadFailure(String url, String msg) {
        if (PatchProxy.proxy(new Object[]{url, msg}, this, changeQuickRedirect, false, 69435).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();

        new MonitorEvent.MonitorEventBuilder(activityName, eventCategory)
                .setLatency(endTime - startTime)
                .setStatusCode(-1)
                .setCategory1(String.valueOf(flag))
                .addExtra("url", url)
                .addExtra("msg", msg)
                .build()
                .report();

    }

    public void logLoadSuccess(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 69437).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();

        // startTime keeps its default of 0 unless assigned, and in that case no success event is
        // sent; failures have no such check.
        if (startTime > 0) {
            new MonitorEvent.MonitorEventBuilder(activityName, eventCategory)
                    .setLatency(endTime - startTime)
                    .setStatusCode(0)
                    .setCategory1(String.valueOf(flag))
                    .addExtra("url", url)
                    .build()
                    .report();
        }
    }
}
