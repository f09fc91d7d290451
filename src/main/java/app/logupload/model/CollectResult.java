package app.logupload.model;

import org.json.JSONObject;

/** Outcome of a log file gathering: whether files were found, a message, and extra data. */
public class CollectResult {
    public final boolean success;
    public final String message;
    public final JSONObject extra;

    public CollectResult(boolean success, String message, JSONObject extra) {
        this.success = success;
        this.message = message;
        this.extra = extra;
    }
}
