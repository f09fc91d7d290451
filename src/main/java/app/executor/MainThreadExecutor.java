package app.executor;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs tasks on the main thread: execute queues the task for a later turn of the main loop, even
 * when called on the main thread.
 */
public final class MainThreadExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /** The task runs on a later turn of the main loop. */
    public static void execute(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    /**
     * Posts an event object (not a task) to the app's event bus on the main thread, so its
     * subscribers run there.
     */
    public static void post(Object event) {
        MAIN_HANDLER.post(() -> EventBus.getDefault().post(event));
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        MAIN_HANDLER.removeCallbacks(task);
    }
}
