package app.monitor.log;

import android.util.Log;

/** Monitoring log lines (a key and what happened, e.g. "CommentForbidError" with the ids). */
public final class MonitorLogger {
    private static final String TAG = "MonitorLogger";

    private MonitorLogger() {
    }

    public static void report(String key, String message) {
        Log.w(TAG, key + ": " + message);
    }
}
