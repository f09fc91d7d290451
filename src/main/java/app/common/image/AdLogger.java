package app.common.image;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common log parameters of the current live room entry: where the room was entered from and
 * how (set by the entry, read by the reports of the room).
 */
public final class AdLogger {
    private static volatile String enterFrom = "";
    private static volatile String enterMethod = "";

    private AdLogger() {
    }

    /** The enter_from of the current entry, e.g. "live_merge", "homepage_hot"; "" when none. */
    public static String getEnterFrom() {
        return enterFrom;
    }

    public static String getEnterMethod() {
        return enterMethod;
    }

    public static void setEntry(String from, String method) {
        enterFrom = from == null ? "" : from;
        enterMethod = method == null ? "" : method;
    }

    /** Puts enter_from and enter_method (when known) into the report's parameters. */
    public static void fillCommonParams(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            if (!enterFrom.isEmpty()) {
                json.put("enter_from", enterFrom);
            }
            if (!enterMethod.isEmpty()) {
                json.put("enter_method", enterMethod);
            }
        } catch (JSONException ignored) {
        }
    }
}
