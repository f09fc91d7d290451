/*
 * Lazily creates one Handler bound to the main Looper and posts runnables to it, silently ignoring
 * null runnables.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

    public static Handler mainHandler = null;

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
        getMainHandler().postAtTime(runnable, 3);
    }

    public static void postToMainThreadDelayed5(Runnable runnable) {
        if(runnable == null) return;
        getMainHandler().postAtTime(runnable, 5);
    }
}
