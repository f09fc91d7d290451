// Replaces the performance-monitoring library's (app.apm) periodic CPU sample task; used by
// app/service/factory/DelayedInitTask (scheduled with a delay and a period).
package app.apm.core.cpu.sampling;

import app.util.DelayedTask;

public final class CpuSampleTask extends DelayedTask {
    public final CpuQueueManager manager;

    public CpuSampleTask(CpuQueueManager manager, long delayMillis, long intervalMillis) {
        super(delayMillis, intervalMillis);
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sampleNow();
    }
}
