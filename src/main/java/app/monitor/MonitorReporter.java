package app.monitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.feed.types.ChallengeStatus;

/**
 * The live modules' monitor entry: every metric goes to the app's terminal monitor
 * (ChallengeStatus) as a service name, a status (0 = success by convention, others are error
 * codes), an optional duration in ms (sent as {"duration": ms}) and extra values (a JSONObject or
 * a Map; null is sent as an empty object). Exceptions go to ErrorReporter.
 */
public final class MonitorReporter {
    private static final MonitorReporter INSTANCE = new MonitorReporter();

    private MonitorReporter() {
    }

    public static MonitorReporter getInstance() {
        return INSTANCE;
    }

    /** Logs values under a log type (no status). */
    public void logInfo(String logType, Object extra) {
        ChallengeStatus.monitorCommonLog(logType, toJson(extra));
    }

    /**
     * Reports one schema conversion of the hybrid container (SchemaConverter): its bid, the schema
     * it was given and the one it made, the kit type and how long it took.
     */
    public static void reportSchemaConvert(String bid, android.net.Uri originalUri, android.net.Uri bulletUri,
                                           String schemaType, long duration) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("bid", bid);
            extra.put("original_uri", String.valueOf(originalUri));
            extra.put("bullet_uri", String.valueOf(bulletUri));
            extra.put("schema_type", schemaType);
        } catch (JSONException ignored) {
        }
        send("bullet_schema_convert", 0, duration, extra);
    }

    public static void report(String serviceName, int status, Object extra) {
        send(serviceName, status, -1, extra);
    }

    public static void report(String serviceName, int status, long duration, Object extra) {
        send(serviceName, status, duration, extra);
    }

    public static void report(Throwable throwable, String message) {
        ErrorReporter.report(throwable, message);
    }

    /** Status with a duration object already built by the caller (may be null). */
    public static void reportStatus(String serviceName, int status, Object extra, JSONObject duration) {
        if (duration == null) {
            ChallengeStatus.monitorStatusRate(serviceName, status, toJson(extra));
        } else {
            ChallengeStatus.monitorStatusAndDuration(serviceName, status, duration, toJson(extra));
        }
    }

    /** A negative duration means none: the status is sent alone. */
    private static void send(String serviceName, int status, long duration, Object extra) {
        JSONObject extraJson = toJson(extra);
        if (duration < 0) {
            ChallengeStatus.monitorStatusRate(serviceName, status, extraJson);
            return;
        }
        JSONObject durationJson = new JSONObject();
        try {
            durationJson.put("duration", duration);
        } catch (JSONException ignored) {
            // "duration" is a valid key and the value a long: put does not fail here.
        }
        ChallengeStatus.monitorStatusAndDuration(serviceName, status, durationJson, extraJson);
    }

    /** A JSONObject as it is, a Map copied into a new JSONObject, anything else an empty one. */
    static JSONObject toJson(Object extra) {
        if (extra instanceof JSONObject) {
            return (JSONObject) extra;
        }
        JSONObject json = new JSONObject();
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                try {
                    json.put(String.valueOf(entry.getKey()), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (JSONException ignored) {
                    // Only non-finite numbers fail; such a value is left out.
                }
            }
        }
        return json;
    }
}
