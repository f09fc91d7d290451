package lib.debug.assertion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.process.AppEnv;

/** Debug assertions: a failure is logged, and thrown only in a debuggable build. */
public final class DebugAssert {
    private static final String TAG = "DebugAssert";

    private DebugAssert() {
    }

    public static void fail(String message) {
        Log.e(TAG, message);
        Context context = AppEnv.context;
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            throw new AssertionError(message);
        }
    }
}
