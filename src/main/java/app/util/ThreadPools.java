package app.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One background thread per ThreadType that runs DelayedTasks after their delay, repeating those
 * with an interval until they are cancelled.
 */
public final class ThreadPools {
    private static final Map<ThreadType, ThreadPools> POOLS = new ConcurrentHashMap<>();

    private final Handler handler;
    private final Map<DelayedTask, Runnable> scheduled = new ConcurrentHashMap<>();

    private ThreadPools(ThreadType type) {
        HandlerThread thread = new HandlerThread("pool-" + type.name().toLowerCase());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadPools getExecutor(ThreadType type) {
        ThreadPools pool = POOLS.get(type);
        if (pool == null) {
            synchronized (POOLS) {
                pool = POOLS.get(type);
                if (pool == null) {
                    pool = new ThreadPools(type);
                    POOLS.put(type, pool);
                }
            }
        }
        return pool;
    }

    /** Runs the task after its delay (and then every interval, if it has one); a task already in is moved. */
    public void schedule(final DelayedTask task) {
        if (task == null) {
            return;
        }
        cancel(task);
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                if (task.intervalMillis > 0) {
                    handler.postDelayed(this, task.intervalMillis);
                } else {
                    scheduled.remove(task);
                }
                task.run();
            }
        };
        scheduled.put(task, runner);
        handler.postDelayed(runner, Math.max(0L, task.delayMillis));
    }

    /** Runs a plain job on the pool's thread at once. */
    public void execute(Runnable job) {
        if (job != null) {
            handler.post(job);
        }
    }

    /** Takes the task out: a pending run is dropped and it does not repeat. */
    public void cancel(DelayedTask task) {
        if (task == null) {
            return;
        }
        Runnable runner = scheduled.remove(task);
        if (runner != null) {
            handler.removeCallbacks(runner);
        }
    }
}
