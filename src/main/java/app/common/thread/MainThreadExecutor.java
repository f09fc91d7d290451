package app.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs loading work off the main thread (execute) and hands results back to the main thread
 * (runOnMain, always posted, so it runs after the current main-thread work).
 */
public final class MainThreadExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "MainThreadExecutor-worker");
        thread.setDaemon(true);
        return thread;
    });

    private MainThreadExecutor() {
    }

    public static void execute(Runnable work) {
        WORKER.execute(work);
    }

    public static void runOnMain(Runnable action) {
        MAIN.post(action);
    }
}
