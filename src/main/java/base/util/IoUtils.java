package base.util;

import android.os.Looper;

/**
 * Thread checks of the host application's start.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** Whether the caller runs on the main thread. */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
