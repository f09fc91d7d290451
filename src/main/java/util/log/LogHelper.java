package util.log;

import android.util.Log;

/**
 * Debug log helpers of the list adapters.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** Logs a list position under the tag, e.g. "onBindViewHolder: 3". */
    public static void logIndex(String prefix, int index, String tag) {
        Log.d(tag, prefix + index);
    }
}
