package app.apk.util;

import android.util.Log;

/**
 * Log sink of the update code: plain info lines, errors with an optional throwable, and events.
 * Entries marked for report are written at warning level or above so they stand out.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable throwable, boolean isReport) {
        if (throwable != null) {
            Log.e(tag, String.valueOf(msg), throwable);
        } else if (isReport) {
            Log.w(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void event(String tag, String msg) {
        Log.i(tag, "event: " + msg);
    }
}
