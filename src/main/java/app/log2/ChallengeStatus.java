/*
 * logEvent and logEventWithJson only fill in a null label (and, for logEvent, no extra JSON) and
 * pass everything to logLabeledEvent, which builds the params and sends them. logEventMap takes
 * its own path and sends a flat map of strings under the event name it is given.
 */
package app.log2;

import android.content.Context;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The older (category/tag/label) event form of {@link EventLogger}: each event is handed to the
 * event log as a v3 event named by its tag, its fields in the params.
 */
final class ChallengeStatus {
    private ChallengeStatus() {
    }

    static void logEvent(Context context, String category, String tag, long value, long extValue) {
        logLabeledEvent(context, category, tag, null, value, extValue, null);
    }

    static void logEventWithJson(Context context, String category, String tag, long value, long extValue, JSONObject extJson) {
        logLabeledEvent(context, category, tag, null, value, extValue, extJson);
    }

    /**
     * The extJson keys are copied first, so category, label, value and ext_value overwrite any
     * same-named keys; for example, extJson {"value": 5} with value 3 sends value 3. A
     * JSONException stops the filling there, but the event is still sent with the fields put so
     * far.
     */
    static void logLabeledEvent(Context context, String category, String tag, String label, long value,
                                long extValue, JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            if (extJson != null) {
                Iterator<String> keys = extJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extJson.opt(key));
                }
            }
            params.put("category", category);
            if (label != null) {
                params.put("label", label);
            }
            params.put("value", value);
            params.put("ext_value", extValue);
        } catch (JSONException ignored) {
        }
        AppLogNewUtils.onEventV3(tag, params);
    }

    /**
     * Each entry is put on its own, so one entry that fails is dropped and the rest are kept; a
     * null map sends the event with empty params.
     */
    static void logEventMap(String eventName, Map<String, String> values) {
        JSONObject params = new JSONObject();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                try {
                    params.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
        }
        AppLogNewUtils.onEventV3(eventName, params);
    }
}
