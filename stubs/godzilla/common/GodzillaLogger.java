// Stand-in for the crash-guard library (renamed godzilla.*): its logger, writing to logcat.
package godzilla.common;

import android.util.Log;

public final class GodzillaLogger {
    private GodzillaLogger() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
