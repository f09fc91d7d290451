package app.perf.core.collect.sampler.item;

/**
 * Something a TimedItemTracker times: when it started and when it ended (0 or less while it runs).
 */
public class TimedItem {
    public long startTime;
    public long endTime;
}
