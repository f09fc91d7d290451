package app.perf.core.metrics.record;

/**
 * The usage totals that the samplers add their events to (LifecycleCallback.accumulate): CPU time
 * in milliseconds and traffic in bytes, in front and in the back.
 */
public class UsageRecord {
    public long cpuForeground;
    public long cpuBackground;
    public long trafficForeground;
    public long trafficBackground;
}
