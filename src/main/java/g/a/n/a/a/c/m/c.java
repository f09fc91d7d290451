/*
 * Runs enqueued network calls on one static pool shared by all instances, whose daemon threads are
 * named network-1, network-2 and so on.
 */
package g.a.n.a.a.c.m;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor that runs enqueued network calls: one shared pool of background threads named
 * "network-N".
 */
public class c implements Executor {
    private static final ThreadPoolExecutor POOL;

    static {
        final AtomicInteger count = new AtomicInteger();
        // The queue is unbounded, so the pool stays at four threads and extra tasks wait.
        POOL = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "network-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Idle core threads end after 60 seconds; replacements take the next number.
        POOL.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        POOL.execute(command);
    }
}
