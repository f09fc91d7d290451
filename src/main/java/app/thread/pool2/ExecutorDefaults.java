/*
 * Shared executor defaults: the processor count read once at class load, a throwable handler, a
 * rejection handler and a volatile slot for a shared executor.
 */
package app.thread.pool2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorDefaults {
    public static  ChangeQuickRedirect changeQuickRedirect;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static ThrowableHandler errorHandler = new ThrowableHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handle(Throwable throwable) {
            // Once the patch check declines, the throwable is dropped without logging or
            // rethrowing.
            if (PatchProxy.proxy(new Object[]{throwable},this,changeQuickRedirect,false,115101).isSupported)
            {
                return;
            }
        }
    };

    public static final RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // A patch that handles this call suppresses the exception, so the rejected task is
            // dropped silently.
            if (PatchProxy.proxy(new Object[]{r,executor},this,changeQuickRedirect,false,115100).isSupported)
            {
                return;
            }
            // Rejected tasks fail with a NullPointerException.
            throw null;
        }
    };

    /**
     * volatile so that a write from one thread is seen by other threads without locking.
     */
    public static volatile ThreadPoolExecutor sharedExecutor;
}
