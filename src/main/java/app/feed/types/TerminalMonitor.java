package app.feed.types;

import org.json.JSONObject;

/**
 * The name the callers use for the terminal monitor: every report method is the one of
 * {@link ChallengeStatus}, which holds the monitor (its TAG is "TerminalMonitor"), the cache of
 * calls made before settings arrive, and their replay.
 */
public class TerminalMonitor extends ChallengeStatus {

    /**
     * The API-error report in the form the API monitor passes it (url, error code and message,
     * server ip, start time, duration, body), handed on in the monitor's own order.
     */
    public static void monitorApiError(String url, int errorCode, String errorMessage, String sendIp,
            long startTime, long duration, JSONObject responseBody) {
        monitorApiError(duration, startTime, url, sendIp, errorMessage, errorCode, responseBody);
    }

    /** The SLA record in the same form as {@link #monitorApiError(String, int, String, String, long, long, JSONObject)}. */
    public static void monitorSLA(String url, int errorCode, String errorMessage, String sendIp,
            long startTime, long duration, JSONObject responseBody) {
        monitorSLA(duration, startTime, url, sendIp, errorMessage, errorCode, responseBody);
    }
}
