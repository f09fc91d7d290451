package app.live.trace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One trace event of a room visit: its type, key, optional message and time. The APM monitors
 * buffer these and upload them as their "event_list".
 */
public class LogKeys {

    public enum TraceEventType {
        I, E, INTERACTION, ENTER_ROOM
    }

    public final TraceEventType type;
    public final String key;
    public final String message;
    public final long time;

    public LogKeys(TraceEventType type, String key, String message, long time) {
        this.type = type;
        this.key = key;
        this.message = message;
        this.time = time;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type == null ? null : type.name());
        json.put("key", key);
        json.put("message", message);
        json.put("time", time);
        return json;
    }
}
