/*
 * The constructor swaps null JSON objects for empty ones, so values, tags and detail are never
 * null and ReportManager can use them directly. timestamp stays 0 until EventFiller sets it.
 */
package perf.apm.core.report.event;

import org.json.JSONObject;

/** One performance report: its type, scene, metric values, tags and detail. */
public class PerfEvent {
    public final String type;
    public final String scene;
    public final JSONObject values;
    public final JSONObject tags;
    public final JSONObject detail;
    public long timestamp;

    public PerfEvent(String type, String scene, JSONObject values, JSONObject tags, JSONObject detail) {
        this.type = type;
        this.scene = scene;
        this.values = values == null ? new JSONObject() : values;
        this.tags = tags == null ? new JSONObject() : tags;
        this.detail = detail == null ? new JSONObject() : detail;
    }
}
