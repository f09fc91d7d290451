/*
 * Forwards Android activity lifecycle callbacks to a remote IActivityLifecycle service,
 * identifying each activity by its ActivityKey string. The binder arrives through
 * serviceConnection, which sets or clears the shared service field. While service is null, each
 * callback becomes a numbered event queued on the handler's thread, and flushLoop retries every
 * 200 ms until the queue drains. Once connected, callbacks call the service directly and also post
 * flushTask so anything still queued is sent. isForeground asks the service and answers false when
 * it is absent or unreachable.
 */
package app.lifecycle.client;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import app.foreground.ActivityKey;
import app.foreground.ForegroundProvider;
import app.foundation.lifecycle.IActivityLifecycle;
import app.util.AppContext2;
import app.util.log.Logger;
import live.util2.LiveUtils;

import java.util.LinkedList;

public class ActivityLifecycleClient implements Application.ActivityLifecycleCallbacks, ForegroundProvider {

    /**
     * Holder idiom: the instance is built when SingletonHolder is first accessed, and the private
     * constructor keeps other classes from making more.
     */
    public static class SingletonHolder {
        public static final ActivityLifecycleClient instance = new ActivityLifecycleClient();
    }

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every forwarding path
     * checks it before calling through.
     */
    public IActivityLifecycle service;

    private ActivityLifecycleClient() {
    }

    /** A list that silently rejects new elements once it holds {@code capacity} of them. */
    public static final class BoundedList<T> extends LinkedList<T> {

        /**
         * Once size reaches this value, add returns false without storing anything.
         */
        public final int capacity;

        public BoundedList(int capacity) {
            this.capacity = capacity;
        }

        @Override
        public boolean add(T e) {
            // Example: with capacity 20, an add while 20 events are held returns false and that
            // event is lost; a poll first frees one slot.
            return size() == capacity ? false : super.add(e);
        }

    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface gives the proxy that all the lifecycle callbacks below call through.
            service = IActivityLifecycle.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    // Queues an event until the service is connected; see flushEvents for the event type codes.
    public final void enqueueEvent(final ActivityKey key, final int eventType) {
        // The add is posted rather than done here so that, within this class, pendingEvents is
        // only touched on the handler's thread, like the flush code that polls it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pendingEvents.add(Pair.create(key, eventType));
            }
        });
        // Starts a retry loop so the event goes out once the service connects, without waiting for
        // another lifecycle callback.
        handler.post(flushLoop);
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * singleton.
     */
    public final Handler handler = new Handler();
    /**
     * Holds at most 20 events; when full, the ones already queued are kept and newer ones are
     * dropped.
     */
    public LinkedList<Pair<ActivityKey, Integer>> pendingEvents = new BoundedList<>(20);

    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flushEvents(ActivityLifecycleClient.this);
        }
    };

    public final void scheduleFlush() {
        // Drains events queued before the connection; it runs later on the handler's thread, after
        // the caller's direct service call has already been made.
        handler.post(flushTask);
    }

    // Event types: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 stopped while
    // changing configurations, 7 destroyed, 8 instance state saved.
    public static void flushEvents(ActivityLifecycleClient thiz) {

        // Leaves the queue untouched while unbound, so flushLoop can try again on its next run.
        if (thiz.service == null) {
            return;
        }

        while (thiz.pendingEvents.size() > 0) {
            // poll takes the oldest event first, so queued events reach the service in arrival
            // order.
            Pair<ActivityKey, Integer> entry = thiz.pendingEvents.poll();
            if (entry == null) {
                continue;
            }
            try {
                // A code with no matching case is removed from the queue without being sent.
                switch (entry.second) {
                    case 1:
                        thiz.service.onActivityCreated(entry.first.toString());
                        break;
                    case 2:
                        thiz.service.onActivityStarted(entry.first.toString());
                        break;
                    case 3:
                        thiz.service.onActivityResumed(entry.first.toString());
                        break;
                    case 4:
                        thiz.service.onActivityPaused(entry.first.toString());
                        break;
                    case 5:
                        thiz.service.onActivityVisibilityChanged(entry.first.toString(), false);
                        break;
                    case 6:
                        thiz.service.onActivityVisibilityChanged(entry.first.toString(), true);
                        break;
                    case 7:
                        thiz.service.onActivityDestroyed(entry.first.toString());
                        break;
                    case 8:
                        thiz.service.onActivityStopped(entry.first.toString());
                        break;
                }
            } catch (RemoteException e) {
                // Only this event is lost; the loop continues with the next queued one.
                e.printStackTrace();
            }
        }
    }

    // Keeps retrying every 200 ms while events are still pending.
    public final Runnable flushLoop = new Runnable() {
        @Override
        public void run() {
            flushEvents(ActivityLifecycleClient.this);
            // Example: if the service connects 500 ms after an event is queued, the loop runs at
            // 0, 200 and 400 ms without sending, then delivers it on the run at 600 ms.
            if (pendingEvents.size() > 0) {
                handler.postDelayed(this, 200);
            }
        }
    };

    @Override
    public boolean isForeground() {
        try {
            // Short-circuits to false when unbound; a failing remote call goes to the catch and
            // also yields false.
            boolean result = service != null && service.isForeground();
            if (AppContext2.isInitialized()) {
                Logger.debug("ActivityLifecycleClient", "isforeground " + result);
            }
            return result;
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The key's string form is what the service receives for every event of this activity.
        ActivityKey key = ActivityKey.of(activity);

        if (service != null) {
            try {
                scheduleFlush();
                service.onActivityCreated(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                Logger.error("ActivityLifecycleClient", "onActivityCreated", e);
            }
            }
        } else {
            // Code 1; the other callbacks queue codes 2 to 8 the same way when the service is
            // unbound.
            enqueueEvent(key, 1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        ActivityKey key = ActivityKey.of(activity);
        if (AppContext2.isInitialized()) {
            Logger.debug("ActivityLifecycleClient", LiveUtils.createBuilder("onActivityCreated server")
            .append(service).append(" ")
            .append(key)
            .toString());
        }

        if (service != null) {
            try {
                scheduleFlush();
                service.onActivityStarted(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                Logger.error("ActivityLifecycleClient", "onActivityStarted", e);
            }
            }
        } else {
            enqueueEvent(key, 2);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityKey key = ActivityKey.of(activity);

        if (service != null) {
            try {
                scheduleFlush();
                service.onActivityResumed(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                Logger.error("ActivityLifecycleClient", "onActivityResumed", e);
            }
            }
        } else {
            enqueueEvent(key, 3);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityKey key = ActivityKey.of(activity);
        if (service != null) {
            try {
                scheduleFlush();
                service.onActivityPaused(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                Logger.error("ActivityLifecycleClient", "onActivityPaused", e);
            }
            }
        } else {
            enqueueEvent(key, 4);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityKey key = ActivityKey.of(activity);
        if (AppContext2.isInitialized()) {
            Logger.debug("ActivityLifecycleClient", LiveUtils.createBuilder("onActivityStopped server")
            .append(service).append(" ")
            .append(key)
            .toString());
        }
        if (service != null) {
            try {
                scheduleFlush();
                // A stop is reported as a visibility change whose flag is true when it comes from
                // a configuration change such as rotation.
                service.onActivityVisibilityChanged(key.toString(), activity.isChangingConfigurations());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                    Logger.error("ActivityLifecycleClient", "onActivityStopped", e);
                }
            }
        } else {
            // The flag is read now, while the activity still reports it, because the queued event
            // may be sent much later; the same choice becomes code 6 or 5.
            if (activity.isChangingConfigurations()) {
                enqueueEvent(key, 6);
            } else {
                enqueueEvent(key, 5);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ActivityKey key = ActivityKey.of(activity);
        if (service != null) {
            try {
                scheduleFlush();
                // Saving instance state is forwarded as the service's onActivityStopped, matching
                // code 8 in flushEvents.
                service.onActivityStopped(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                    Logger.error("ActivityLifecycleClient", "onActivitySaveInstanceState", e);
                }
            }
        } else {
            enqueueEvent(key, 8);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityKey key = ActivityKey.of(activity);
        if (service != null) {
            try {
                scheduleFlush();
                service.onActivityDestroyed(key.toString());
            } catch (RemoteException e) {
                if (AppContext2.isInitialized()) {
                    Logger.error("ActivityLifecycleClient", "onActivityDestroyed", e);
                }
            }
        } else {
            enqueueEvent(key, 7);
        }
    }

}
