/*
 * Times one operation and reports the result as a monitor event on the fixed channel. Call
 * markStart first, then reportSuccess or reportFailure. A success carries status 0 and a failure
 * carries status -1. Both kinds of event carry the enabled flag as category text and the message
 * under the "url" extra. A failure also carries the extra message under "msg".
 */
package app.live.episode.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.monitor.EventReporter;
import app.monitor.MonitorEvent;

public class ApiTimer {

    public String eventName;
    /**
     * Stays 0 until markStart runs; reportSuccess treats 0 as "never started" and reports nothing.
     */
    public long startTime;
    public boolean enabled;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final EventReporter.EventChannel SOURCE = EventReporter.EventChannel.vs;

    public ApiTimer(String eventName, boolean enabled) {
        this.eventName = eventName;
        this.enabled = enabled;
    }

    /**
     * Delegates with an empty extra message, so the "msg" extra is always present and blank.
     */
    public void reportFailure(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 51560).isSupported) {
            return;
        }
        reportFailureWithMessage(msg, "");
    }

    /**
     * Unlike reportSuccess, this does not check startTime, so without markStart the latency is the
     * raw current epoch time in milliseconds.
     */
    public void reportFailureWithMessage(String msg, String extraMessage) {
        if (PatchProxy.proxy(new Object[]{msg, extraMessage}, this, changeQuickRedirect, false, 51559).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        new MonitorEvent.MonitorEventBuilder(eventName, SOURCE)
                .setLatency(endTime - startTime)
                .setStatusCode(-1)
                .setCategory1("" + enabled)
                .addExtra("url", msg)
                .addExtra("msg", extraMessage)
                .build()
                .report();
    }

    public void reportSuccess(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 51561).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Skips the success event entirely when markStart was never called, rather than reporting
        // a meaningless latency.
        if (startTime > 0) {
            new MonitorEvent.MonitorEventBuilder(eventName, SOURCE)
                    .setLatency(endTime - startTime)
                    .setStatusCode(0)
                    .setCategory1("" + enabled)
                    .addExtra("url", msg)
                    .build()
                    .report();
        }
    }

    public void markStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51558).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
    }

}
