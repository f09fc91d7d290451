// Replaces the performance-monitoring SDK's (com.bytedance.apm) activity-lifecycle observer; used by
// app/service/factory/DelayedInitTask, which registers the launch tracker on it.
package com.bytedance.apm.core;

import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.lifecycle.activity.callback.ActivityLifecycleListener;

/** Keeps the activity-lifecycle listeners registered with it. */
public final class ActivityLifeObserver {
    private static final ActivityLifeObserver INSTANCE = new ActivityLifeObserver();

    public final CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private ActivityLifeObserver() {
    }

    public static ActivityLifeObserver getInstance() {
        return INSTANCE;
    }

    /** Adds the listener once; a null one is ignored. */
    public void register(ActivityLifecycleListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public boolean isForeground() {
        return sdk.lifecycle.AppLifecycleCallbacks.isForeground();
    }

    public void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }
}
