package app.core.common.model;

/**
 * One usage record of a sampler: whether the app was in front, when it was taken, the sampler's
 * name (its type, e.g. "traffic" or "cpu_active_time") and the amount (bytes, clock ticks or
 * milliseconds, as the sampler counts).
 */
public class SampleEvent {
    public final boolean isForeground;
    public final long time;
    public final String type;
    public final long amount;

    public SampleEvent(boolean isForeground, long time, String type, long amount) {
        this.isForeground = isForeground;
        this.time = time;
        this.type = type;
        this.amount = amount;
    }
}
