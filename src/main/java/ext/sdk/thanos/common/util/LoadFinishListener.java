package ext.sdk.thanos.common.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks of the hot-update (thanos) start-up: each step is logged with the milliseconds since the
 * first mark of the process.
 */
public final class LoadFinishListener {
    static final String TAG = "thanos-load";
    private static long firstMark = -1L;

    private LoadFinishListener() {
    }

    /** Milliseconds since the first mark (0 for the first one). */
    public static synchronized long record(String step) {
        long now = SystemClock.elapsedRealtime();
        if (firstMark < 0) {
            firstMark = now;
        }
        long elapsed = now - firstMark;
        Log.i(TAG, step + " +" + elapsed + "ms");
        return elapsed;
    }

    public static long trace(String step) {
        return record(step);
    }

    public static long mark(String step) {
        return record(step);
    }
}
