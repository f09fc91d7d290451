/*
 * Turns each monitor record into one log line that starts with a kind word: sla, api_error, timer,
 * status, duration or status_duration. sla and apiError share request() to flatten a network call
 * into one string, and the other methods build their line from the service name and the JSON they
 * are given. The methods keep no state, so they may be called in any order.
 */
package app.base.monitor;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * The sink of the terminal monitor: network SLA and API errors, timers, status rates and
 * durations. No monitor SDK is linked, so each record goes to the app log under "Monitor".
 */
public final class EventLogger {
    public static final String TAG = "Monitor";

    private EventLogger() {
    }

    public static void sla(long sendDuration, long sendTime, String sendUrl, String sendIp, String traceCode,
                           int isOk, JSONObject body) {
        Logger.d(TAG, "sla " + request(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, body));
    }

    public static void apiError(long sendDuration, long sendTime, String sendUrl, String sendIp, String traceCode,
                                int isOk, JSONObject body) {
        Logger.d(TAG, "api_error " + request(sendDuration, sendTime, sendUrl, sendIp, traceCode, isOk, body));
    }

    /**
     * The line is the type, then key=value; for example, type fps, key feed and value 58.5 give
     * "timer fps feed=58.5".
     */
    public static void directOnTimer(String type, String key, float value) {
        Logger.d(TAG, "timer " + type + " " + key + "=" + value);
    }

    public static void statusRate(String serviceName, int status, JSONObject extJson) {
        Logger.d(TAG, "status " + serviceName + " status=" + status + " ext=" + extJson);
    }

    public static void duration(String serviceName, JSONObject duration, JSONObject extJson) {
        Logger.d(TAG, "duration " + serviceName + " " + duration + " ext=" + extJson);
    }

    public static void statusAndDuration(String serviceName, int status, JSONObject duration, JSONObject extJson) {
        Logger.d(TAG, "status_duration " + serviceName + " status=" + status + " " + duration + " ext=" + extJson);
    }

    /**
     * Fields always come in this order, and a null url, ip, trace or body prints as "null" through
     * string concatenation; for example, a sendDuration of 120 shows as "took=120ms".
     */
    private static String request(long sendDuration, long sendTime, String sendUrl, String sendIp, String traceCode,
                                  int isOk, JSONObject body) {
        return sendUrl + " ip=" + sendIp + " trace=" + traceCode + " ok=" + isOk + " at=" + sendTime
                + " took=" + sendDuration + "ms body=" + body;
    }
}
