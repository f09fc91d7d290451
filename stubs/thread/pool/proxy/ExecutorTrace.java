package thread.pool.proxy;

import android.util.Log;

/**
 * Stand-in for the thread-pool SDK's call tracer (not in the code): when enabled, each call that
 * ExecutorProxyHandler passes to an outer executor is logged under the tracer's tag.
 */
public class ExecutorTrace {
    public final String tag;
    public volatile boolean enabled;

    public ExecutorTrace(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public static boolean isEnabled(ExecutorTrace trace) {
        return trace != null && trace.enabled;
    }

    public static void log(ExecutorTrace trace, String message) {
        if (isEnabled(trace)) {
            Log.d(trace.tag, message);
        }
    }
}
