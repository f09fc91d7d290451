package ext.sdk.thanos.common.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;

/**
 * Where the hot-update (thanos) code runs its work: background tasks on the shared apk pool
 * (app.apk.util.ExecutorHolder), the rest on the main thread.
 */
public final class ExecutorHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ExecutorHolder() {
    }

    public static ExecutorService getExecutor() {
        return app.apk.util.ExecutorHolder.getExecutor();
    }

    public static void execute(Runnable task) {
        getExecutor().execute(task);
    }

    /** Runs the task in the background; the tag names it in the log when it fails. */
    public static void execute(final String tag, final Runnable task) {
        getExecutor().execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e(tag, "background task failed", e);
            }
        });
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task at once on the main thread, or posts it there from another thread. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
