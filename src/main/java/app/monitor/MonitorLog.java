package app.monitor;

import android.util.Log;

/**
 * Log lines of the monitor's own work (the settings refresh, for one): a tag or key and what
 * happened; successes and failures are told apart by level.
 */
public final class MonitorLog {
    private static final String TAG = "MonitorLog";

    private MonitorLog() {
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void logSuccess(String key, String message) {
        Log.i(TAG, key + ": " + message);
    }

    public static void logFailure(String key, String message) {
        Log.w(TAG, key + ": " + message);
    }
}
