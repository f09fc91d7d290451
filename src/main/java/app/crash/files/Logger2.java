package app.crash.files;

import android.util.Log;

/**
 * The crash reporter's own log lines (file upkeep, logcat dumps, key event records), in logcat
 * under "npth" or the given tag.
 */
public final class Logger2 {

    private static final String TAG = "npth";

    private Logger2() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.i(tag != null ? tag : TAG, String.valueOf(msg));
    }

    public static void logWarning(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }
}
