package perf.apm.core.async.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The performance monitor's background worker: reports and other slow work run here in order. */
public enum AsyncExecutor {
    INSTANCE;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "apm-async");
        thread.setDaemon(true);
        return thread;
    });

    public void submit(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
