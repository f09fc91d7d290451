package app.trace.core.buffer;

import com.meituan.robust.ChangeQuickRedirect;

import app.trace.core.record.MethodRecorder;
import app.trace.core.record.TraceMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class TraceBuffer {

    /**
     * Shared across threads; an ArrayList has no locking of its own, so callers must guard access.
     */
    public static final List<TraceMethod> pendingTraces = new ArrayList<>(); // <-- pending traces

    /**
     * Starts empty for each thread; whoever reads it first must create and set the deque.
     */
    public static final ThreadLocal<LinkedBlockingDeque<TraceMethod>> threadQueue = new ThreadLocal<>(); // <-- thread queues

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    /**
     * Hands the pending traces to the method recorder, which copies them before writing, and
     * empties the buffer; an empty buffer schedules nothing.
     */
    public static void flush() {
        synchronized (pendingTraces) {
            if (pendingTraces.isEmpty()) {
                return;
            }
            MethodRecorder.addMethods(pendingTraces);
            pendingTraces.clear();
        }
    }
}
