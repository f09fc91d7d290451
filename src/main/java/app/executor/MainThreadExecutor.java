package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread: post queues the task for a later turn of the main loop, even
 * when called on the main thread.
 */
public final class MainThreadExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        MAIN_HANDLER.removeCallbacks(task);
    }
}
