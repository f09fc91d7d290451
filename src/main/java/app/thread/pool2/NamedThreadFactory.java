/*
 * Builds threads named from a prefix and a running counter. Each run is wrapped so that a
 * throwable escaping the task goes to the handler, when one is set.
 */
package app.thread.pool2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThrowableHandler errorHandler;
    public final String namePrefix;
    /**
     * Guarded by the synchronized newThread. It starts at 0, so the prefix io yields io-thread-0,
     * then io-thread-1.
     */
    public int threadNumber = 0;

    public NamedThreadFactory(String namePrefix, ThrowableHandler errorHandler) {
        this.namePrefix = namePrefix;
        this.errorHandler = errorHandler;
    }

    @Override
    public synchronized Thread  newThread(Runnable r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{r},this,changeQuickRedirect,false,115057);
        if (result.isSupported)
        {
            return (Thread) result.result;
        }
        Thread thread = new Thread(r, namePrefix + "-thread-" + threadNumber) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,115056).isSupported)
                {
                    return;
                }
                // With a handler set, the throwable is consumed and the thread ends normally, so
                // the thread's uncaught-exception handler never sees it. Without a handler, it
                // propagates.
                if (errorHandler != null) {
                    try {
                        super.run();
                    } catch (Throwable throwable) {
                        errorHandler.handle(throwable);
                    }
                } else {
                    super.run();
                }
            }
        };
        // Incremented after the name is built, so each thread carries the value from before the
        // increment.
        ++threadNumber;
        return thread;
    }
}
