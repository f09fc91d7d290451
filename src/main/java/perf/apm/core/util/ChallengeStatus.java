package perf.apm.core.util;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the performance monitor. */
public final class ChallengeStatus {
    private ChallengeStatus() {
    }

    /** A copy of the object that later changes to the original do not reach (empty for null). */
    public static JSONObject copy(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
