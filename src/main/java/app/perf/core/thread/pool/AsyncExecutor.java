package app.perf.core.thread.pool;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The performance monitor's background thread: the samplers post their reads and records to it,
 * so the caller never waits on them.
 */
public final class AsyncExecutor {
    public static final AsyncExecutor instance = new AsyncExecutor();

    private volatile Handler handler;

    private AsyncExecutor() {
    }

    public void post(Runnable task) {
        if (task == null) {
            return;
        }
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("apm-async");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        handler.post(task);
    }
}
