/*
 * Provides one shared download thread pool, created lazily with double-checked locking. Every
 * ExecutorHolder fills its executor field from obtainExecutor, so all holders share that pool and
 * the constructor argument has no effect.
 */
package app.download;

import com.bytedance.common.utility.concurrent.SimpleThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    public        ExecutorService executor = obtainExecutor();
    public static ThreadPoolExecutor sharedExecutor;

    public ExecutorHolder(ExecutorService service) {
    }

    public static ExecutorService obtainExecutor() {
        if (sharedExecutor == null) {
            synchronized (ExecutorHolder.class) {
                if (sharedExecutor == null) {
                    // Core and maximum sizes are both six, so the pool never grows past six
                    // threads, and idle core threads end after 60 seconds.
                    sharedExecutor = new ThreadPoolExecutor(6, 6, 60L, TimeUnit.SECONDS,
                            new PriorityBlockingQueue(), new SimpleThreadFactory("downloader"));
                    sharedExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return sharedExecutor;
    }
}
