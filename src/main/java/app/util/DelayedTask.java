package app.util;

/**
 * A task for ThreadPools: it first runs delayMillis after it is scheduled, then again every
 * intervalMillis while that is above 0 (0: it runs once).
 */
public abstract class DelayedTask implements Runnable {
    public final long delayMillis;
    public final long intervalMillis;

    public DelayedTask(long delayMillis, long intervalMillis) {
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }
}
