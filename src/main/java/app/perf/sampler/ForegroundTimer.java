/*
 * Measures how much tracked items overlap each check window and reports foreground and background
 * time slices. enter and exit keep a nesting depth, and while it is positive each resume, pause or
 * expiry closes the open slice under the state that held until then and starts a new one.
 * expireItems resets the counters, lets the base class feed live items to processItem, then scales
 * both totals to a ten-minute rate.
 */
package app.perf.sampler;

import app.perf.core.collect.record.RecordManager;
import app.perf.core.collect.sampler.item.TimedItem;
import app.core.common.model.SampleEvent;
import app.perf.core.thread.pool.AsyncExecutor;

/**
 * 计算前后台占比的抽象类。
 */
public abstract class ForegroundTimer<T extends TimedItem> extends TimedItemTracker<T> implements LifecycleCallback {
    public int eventCount;
    public long foregroundTime;
    public long lastResumeTime;
    public volatile int resumeDepth = 0;

    public ForegroundTimer(String name) {
        super(name);
    }

    @Override
    public void onResume() {
        if (resumeDepth > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastResumeTime, foreground);
            lastResumeTime = now;
        }
        foreground = true;
    }

    @Override
    public void onPause() {
        // lastResumeTime is -1 after the outermost exit, so no stale slice is reported here.
        if (resumeDepth > 0 && lastResumeTime > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastResumeTime, foreground);
            lastResumeTime = now;
        }
        foreground = false;
    }

    @Override
    public void processItem(T item, long expiredBeginMillis, long expiredEndMillis) {
        eventCount++;
        // Clip the item to the window: for a window of 1000 to 2000 and an item of 500 to 1500,
        // the lap is 500, while the accumulated duration still runs from the item start and is
        // 1000. An endTime of 0 leaves the item open to the window end.
        long begin = expiredBeginMillis;
        if (item.startTime >= expiredBeginMillis) {
            begin = item.startTime;
        }
        long end = expiredEndMillis;
        if (item.endTime > 0 && expiredEndMillis >= item.endTime) {
            end = item.endTime;
        }
        onItemAccumulated(item, end - item.startTime);
        long lap = end - begin;
        if (lap > 0) {
            foregroundTime += lap;
        }
    }

    @Override
    public void expireItems(long expiredBeginMillis, long expiredEndMillis) {
        eventCount = 0;
        foregroundTime = 0;
        if (resumeDepth > 0 && lastResumeTime > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastResumeTime, foreground);
            lastResumeTime = now;
        }
        super.expireItems(expiredBeginMillis, expiredEndMillis);
        // lastCheckTime still holds the window start because the base onTimer updates it only
        // after this returns, so 300000 ms of overlap over a 600000 ms window scales to 300000.
        long now = System.currentTimeMillis();
        // 换算为每十分钟的量
        double timeRate = (double) foregroundTime / (now - lastCheckTime) * 60000.0 * 10.0;
        double eventRate = (double) eventCount / (now - lastCheckTime) * 60000.0 * 10.0;
        onRatesReported(timeRate, eventRate);
    }

    synchronized public void enter() {
        resumeDepth++;
        if (resumeDepth == 1) {
            lastResumeTime = System.currentTimeMillis();
        }
    }

    public final void reportDuration(final long duration, final boolean foreground) {
        AsyncExecutor.instance.post(new Runnable() {
            @Override
            public void run() {
                // The event time is taken when the task runs, not when the slice closed.
                long end = System.currentTimeMillis();
                SampleEvent event = new SampleEvent(foreground, end, name, duration);
                RecordManager.getInstance().record(event);
            }
        });
    }

    synchronized public void exit() {
        resumeDepth--;
        if (resumeDepth == 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastResumeTime, foreground);
            lastResumeTime = -1;
        }
    }

    public abstract void onRatesReported(double timeRate, double eventRate);

    public abstract void onItemAccumulated(T item, long duration);
}
