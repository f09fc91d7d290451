package app.trace.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Trace core module
 * <p>
 * Provides context and executor for trace runtime.
 */
public class TraceContext {

    /**
     * Sizes the pool below, so it has to be set before the executor is built.
     */
    public static final int cpuCount; // <-- cpu count

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    /**
     * Global context for trace output; always null here.
     */
    public static Context getContext() {
        // Writers pass this null context on to the reporter.
        return null;
    }

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        // One thread per processor; tasks submitted beyond that wait in the pool's queue.
        executor = Executors.newFixedThreadPool(cpuCount);
    }

    public static final Executor executor; // <-- async exec

}
