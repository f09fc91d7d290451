package perf.apm.common.data.helper;

import android.os.Process;

import org.json.JSONException;

import perf.apm.core.report.event.PerfEvent;

/** Adds the common fields to a performance report before it is sent. */
public final class EventFiller {
    private EventFiller() {
    }

    /** Stamps the report's time; with withProcess, also the process id into its tags. */
    public static void fill(PerfEvent event, boolean withProcess) {
        if (event == null) {
            return;
        }
        event.timestamp = System.currentTimeMillis();
        if (withProcess) {
            try {
                event.tags.put("pid", Process.myPid());
            } catch (JSONException ignored) {
            }
        }
    }
}
