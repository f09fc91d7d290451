/*
 * Both fields are static, so every instance updates and reads the same count and top activity.
 */
package sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The SDK's own activity tracking: how many activities are started (the app is in front while
 * any is) and the one resumed last.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static volatile int startedCount;
    private static volatile WeakReference<Activity> topActivity;

    private final Application application;

    public AppLifecycleCallbacks(Application application) {
        this.application = application;
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    public static Activity getTopActivity() {
        WeakReference<Activity> ref = topActivity;
        return ref == null ? null : ref.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference, so remembering the top activity doesn't keep it alive; getTopActivity
        // returns null once it is collected.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or above, e.g. when a stop arrives for an activity
        // started before these callbacks were registered.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // It clears only when the destroyed activity is the one remembered, so destroying a
        // background activity leaves the current top in place.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
