// Replaces the hybrid monitor's (monitorV2) custom-report info: one custom event of a Lynx page and what the
// report adds to it; used by app/report/CustomReportTask and app/report/CustomReporter.
package app.report.info;

import org.json.JSONObject;

public class CustomInfo {
    public String eventName;
    public String bid;
    public String sourceId;
    /** 1 when the event falls in the sample, else 0. */
    public int canSample;
    /** The event's own parameters. */
    public final JSONObject extras;
    public String templateUrl;
    public JSONObject reportJson;
    public JSONObject extra;
    public JSONObject sourceJson;
    public JSONObject cacheJson;
    public JSONObject templateJson;

    public CustomInfo(String eventName, String bid, String templateUrl, JSONObject extras, int canSample) {
        this.eventName = eventName;
        this.bid = bid;
        this.templateUrl = templateUrl;
        this.extras = extras != null ? extras : new JSONObject();
        this.canSample = canSample;
    }
}
