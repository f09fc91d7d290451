package app.sdk.monitor;

import org.json.JSONObject;

import app.event.EventLogger;

/** The monitor events of the sign-in code; recorded through app.event.EventLogger.monitorEvent. */
public final class MonitorAgent {
    private MonitorAgent() {
    }

    public static void monitorEvent(String name, JSONObject category, JSONObject metric, JSONObject extra) {
        EventLogger.monitorEvent(name, category, metric, extra);
    }
}
