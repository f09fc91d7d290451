/*
 * Builds an event with label, flag and reason and hands it to EventLogger under the given event
 * name. The one shared instance is reached through getInstance().
 */
package app.core.android.ugc.main.guide.track;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.EventLogger;

/** Events of the sign-in and log-out guidance, sent to the app log. */
public final class GuideTracker {
    private static final GuideTracker INSTANCE = new GuideTracker();

    public static GuideTracker getInstance() {
        return INSTANCE;
    }

    public void track(String event, String label, boolean flag, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("label", label);
            // The flag is stored as 1 for true and 0 for false.
            params.put("flag", flag ? 1 : 0);
            params.put("reason", reason);
        } catch (JSONException ignored) {
        }
        EventLogger.logEvent(event, params, null, null);
    }
}
