/*
 * Observes a FragmentActivity's lifecycle and keeps a static weak reference to the observed
 * activity that started most recently. The constructor registers the observer, and onStart
 * publishes the activity in activityRef. onStop clears that reference only if it still points at
 * this activity, and onDestroy unregisters the observer and drops the activity.
 */
package com.bytedance.android.livesdkapi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class LiveActivityProxy implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances; being weak, it does not by itself keep the referenced activity from
     * being collected.
     */
    public static WeakReference<FragmentActivity> activityRef;
    public FragmentActivity activity;

    public LiveActivityProxy(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        fragmentActivity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88824).isSupported && this.activity != null) {
            LifecycleRegistry lifecycle = (LifecycleRegistry) this.activity.getLifecycle();
            lifecycle.removeObserver(this);
            this.activity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88822).isSupported) {
            activityRef = new WeakReference<>(this.activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The identity check stops an older activity's onStop from clearing a reference that a
        // newer activity's onStart has already set.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88821).isSupported && activityRef != null && activityRef.get() == this.activity) {
            activityRef = null;
        }
    }
}
