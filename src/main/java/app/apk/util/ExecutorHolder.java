package app.apk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread of the update code: tasks run one after another, off the main thread.
 */
public final class ExecutorHolder {
    private static volatile ExecutorService executor;

    private ExecutorHolder() {
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(runnable -> {
                        Thread thread = new Thread(runnable, "apk-update");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable task) {
        getExecutor().execute(task);
    }
}
