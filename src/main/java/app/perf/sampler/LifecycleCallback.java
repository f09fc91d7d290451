package app.perf.sampler;

import app.core.common.model.SampleEvent;
import app.perf.core.metrics.record.UsageRecord;

/**
 * A usage sampler of the performance monitor: told when the app comes to the front (onResume) or
 * goes to the back (onPause) and on each timer tick, and asked to add a recorded SampleEvent to a
 * UsageRecord. SessionTimer, TimedItemTracker and their subclasses implement it.
 */
public interface LifecycleCallback {
    void onResume();

    void onPause();

    void onTimer();

    void accumulate(UsageRecord record, SampleEvent sampleClientEvent);
}
