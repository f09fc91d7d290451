/*
 * Flattens a PerfEvent into MonitorAgent.monitorEvent's arguments: type, scene, values, and detail
 * with tags and timestamp added. Events without a type are dropped.
 */
package perf.apm.core.report.dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.monitor.MonitorAgent;
import perf.apm.core.report.event.PerfEvent;

/** Sends the performance reports to the app's monitor events, named by their type. */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(PerfEvent event) {
        if (event == null || event.type == null) {
            return;
        }
        JSONObject category = new JSONObject();
        try {
            category.put("scene", event.scene);
            // Parsing detail's string makes a copy, so adding tags and timestamp leaves the
            // event's own detail unchanged.
            JSONObject extra = new JSONObject(event.detail.toString());
            extra.put("tags", event.tags);
            extra.put("timestamp", event.timestamp);
            MonitorAgent.monitorEvent(event.type, category, event.values, extra);
        } catch (JSONException ignored) {
        }
    }
}
