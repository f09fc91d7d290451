/*
 * Counts the app's started activities to answer isAppBackground. The first getInstance call
 * creates the one instance and registers it with the Application taken from GlobalContext. From
 * then on, the lifecycle callbacks move the count up and down under the instance's lock.
 * Activities already started before that registration are not counted.
 */
package com.ss.android.ugc.aweme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.lifecycle.ActivityLifecycleAdapter;

import com.ss.android.common.applog.GlobalContext;

/**
 * Tells whether the app is in the background: no activity of it is started. Created during the
 * app's start, it follows the activities from then on.
 */
public class ActivityMonitor extends ActivityLifecycleAdapter {
    private static volatile ActivityMonitor instance;

    /**
     * Activities started minus stopped since registration; it never goes below zero.
     */
    private int startedCount;

    public static ActivityMonitor getInstance() {
        if (instance == null) {
            synchronized (ActivityMonitor.class) {
                if (instance == null) {
                    instance = new ActivityMonitor();
                    // Without a global context the instance is still returned but hears no
                    // callbacks, so isAppBackground keeps answering true.
                    Context context = GlobalContext.getContext();
                    Application application = context == null ? null
                            : (Application) context.getApplicationContext();
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(instance);
                    }
                }
            }
        }
        return instance;
    }

    public synchronized boolean isAppBackground() {
        return startedCount <= 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // A stop for an activity started before registration would otherwise drive the count
        // negative; with the guard, one such stop leaves it at 0.
        if (startedCount > 0) {
            startedCount--;
        }
    }
}
