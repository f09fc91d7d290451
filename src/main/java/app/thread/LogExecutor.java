/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread named
 * "Apm_Log_Bypass_Store". The shared instance is handed out only once AppGlobals.initialized is
 * true; before that getInstance returns null, so callers must check the result before calling
 * execute.
 */
package app.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.AppGlobals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile ExecutorService executor;

    public LogExecutor() {
        // A fixed pool of one thread queues extra tasks without bound and runs them in sequence;
        // the factory only supplies the thread name.
        this.executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(Runnable runnable) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 94404);
                if (proxy.isSupported) {
                    return (Thread) proxy.result;
                }
                return new Thread(runnable, "Apm_Log_Bypass_Store");
            }
        });
    }

    public static class InstanceHolder {
        /**
         * The holder class defers building the executor until the first getInstance call that
         * passes the initialized check.
         */
        public static final LogExecutor INSTANCE = new LogExecutor();
    }

    public static LogExecutor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94406);
        if (proxy.isSupported) {
            return (LogExecutor) proxy.result;
        }
        if (AppGlobals.initialized) {
            return InstanceHolder.INSTANCE;
        }
        return null;
    }

    public void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 94405).isSupported) {
            return;
        }
        // submit wraps the task in a Future that is discarded here, so an exception thrown by the
        // task stays inside that Future.
        this.executor.submit(runnable);
    }
}
