package app.download.queue;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The queue of network tasks: a fixed set of threads takes them by priority (see {@link Task}).
 */
public class CacheDataContext implements TaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int THREADS = 4;
    private final ThreadPoolExecutor executor;

    private CacheDataContext() {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public static CacheDataContext create() {
        return new CacheDataContext();
    }

    @Override
    public void submit(Task task) {
        executor.execute(task);
    }
}
