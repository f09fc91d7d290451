package app.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    public static Handler mainHandler = null;

    /**
     * Double-checked lazy init; the field is not volatile.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void postToMainThread(final Runnable runnable) {
        if(runnable == null) return;
        getMainHandler().post(runnable);
    }

    public static void postToMainThreadDelayed3(Runnable runnable) {
        if(runnable == null) return;
        // postDelayed takes a delay relative to now in milliseconds, so the runnable runs
        // after a 3 ms delay.
        getMainHandler().postDelayed(runnable, 3);
    }

    public static void postToMainThreadDelayed5(Runnable runnable) {
        if(runnable == null) return;
        // Same as above, with a 5 ms delay.
        getMainHandler().postDelayed(runnable, 5);
    }
}
