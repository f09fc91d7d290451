package app.update.log;

import android.util.Log;

/** The offline-resource update's log. */
public final class GeckoLogger {

    private GeckoLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }
}
