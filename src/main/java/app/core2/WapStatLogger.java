package app.core2;

import android.content.Context;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category/tag events of the app (the monitor's launch and terminate, ad events), sent through
 * the log SDK as an event named by the category.
 */
public final class WapStatLogger {
    private WapStatLogger() {
    }

    public static void log(Context context, String category, String tag) {
        logAdEvent(context, category, tag, 0L, 0L, null);
    }

    public static void logAdEvent(Context context, String category, String label, long value, long extValue, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            if (extra != null) {
                params = new JSONObject(extra.toString());
            }
            params.put("category", category);
            params.put("tag", label);
            params.put("value", value);
            params.put("ext_value", extValue);
        } catch (JSONException ignored) {
        }
        AppLogNewUtils.onEventV3(category, params);
    }
}
