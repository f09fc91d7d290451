/*
 * Holds a shared thread pool whose worker threads come from a factory that names them live-sdk-1,
 * live-sdk-2 and so on.
 */
package live.sdk.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sdk thread pool executor.
 */
public class LiveExecutors {
    /**
     * Because the queue is unbounded, the pool never grows past its three core threads, so the
     * maximum of five and the 60-second idle timeout have no effect.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new LiveExecutors.LiveThreadFactory());

    public static class LiveThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadNumber;
        public final String namePrefix;

        LiveThreadFactory() {
            threadNumber = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "live-sdk-";
        }

        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
            // Forces non-daemon threads at normal priority, whatever the creating thread would
            // pass on.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != 5) {
                t.setPriority(5);
            }
            return t;
        }
    }
}
