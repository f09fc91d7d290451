package app.connectivity;

import android.os.Looper;

/**
 * Tells runOnMainThread callers whether a task has to be posted to the main thread: true when
 * called from any other thread.
 */
public final class ConnectivityChecker {
    private ConnectivityChecker() {
    }

    public static boolean shouldPost() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
