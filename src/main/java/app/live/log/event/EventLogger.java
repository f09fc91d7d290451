package app.live.log.event;

import org.json.JSONObject;

/**
 * Sends one analytics event with its parameters as JSON.
 */
public interface EventLogger {
    void logEvent(String eventName, JSONObject json);
}
