package app.core2.downloader.impl.log;

import android.util.Log;

/** The downloader's debug log. */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
