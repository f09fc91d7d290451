package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * The send state of a monitor: whether the last upload went through, when one last failed, and
 * whether the events still waiting are to be dropped. drop(count) drops up to count of the waiting
 * events (MonitorSettings' list), oldest first, and answers how many it dropped.
 */
public class ReportThrottle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean sendSucceeded;
    public volatile long failTime;
    public volatile boolean dropPending;
    private final List<?> pending;

    public ReportThrottle(List<?> pending) {
        this.pending = pending;
    }

    public int drop(int count) {
        int dropped = 0;
        synchronized (pending) {
            while (dropped < count && !pending.isEmpty()) {
                pending.remove(0);
                dropped++;
            }
        }
        return dropped;
    }
}
