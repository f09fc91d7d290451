// Replaces the maker's crash-hook reporter (crashhook): report(message) writes the message to
// android.util.Log instead of sending it to a crash server.
package crashhook;

import android.util.Log;

public final class CrashHook {
    private static final String TAG = "CrashHook";

    private CrashHook() {
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }
}
