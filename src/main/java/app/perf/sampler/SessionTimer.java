/*
 * Tracks the foreground state through lifecycle callbacks and, on each timer tick, hands the
 * current state to the subclass's onEvent on the async executor. recordUsage stores a sample event
 * for a given state and session id.
 */
package app.perf.sampler;

import com.bytedance.apm.core.ActivityLifeObserver;
import app.perf.core.AppGlobals;
import app.perf.core.collect.record.RecordManager;
import app.core.common.model.SampleEvent;
import app.perf.core.thread.pool.AsyncExecutor;

/**
 * 按前后台状态分发并记录事件的抽象类。
 */
public abstract class SessionTimer implements LifecycleCallback {
    public boolean enabled;
    public boolean foreground;
    public String name;

    public SessionTimer(String name) {
        this.name = name;
        // Both flags are read once, at construction.
        enabled = AppGlobals.isEnabled();
        foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public void onResume() {
        foreground = true;
    }

    @Override
    public void onPause() {
        foreground = false;
    }

    abstract public void onEvent(boolean foreground);

    /**
     * The state is captured when the task is posted, so a pause before the task runs does not
     * change what onEvent sees.
     */
    public void dispatchEvent(final boolean foreground) {
        AsyncExecutor.instance.post(new Runnable() {
            @Override
            public void run() {
                onEvent(foreground);
            }
        });
    }

    @Override
    public void onTimer() {
        dispatchEvent(foreground);
    }

    public void recordUsage(boolean foreground, long sessionId) {
        long now = System.currentTimeMillis();
        SampleEvent event = new SampleEvent(foreground, now, name, sessionId);
        RecordManager.getInstance().record(event);
    }
}
