package app.cpu.util;

import android.util.Log;

/**
 * The CPU monitor's log, under one tag.
 */
public class Log2 {
    public static final String TAG = "CpuMonitor";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
