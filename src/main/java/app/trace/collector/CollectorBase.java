/*
 * Shares static start and end times across all instances. start and stop set and clear a volatile
 * flag, ignoring the type.
 */
package app.trace.collector;

public abstract class CollectorBase {

    public static long startTime;

    public static long endTime;

    public volatile boolean enabled = false;

    public boolean ok() {
        return false;
    }

    public void start(String type) {
        enabled = true;
    }

    public void stop(String type) {
        enabled = false;
    }
}
