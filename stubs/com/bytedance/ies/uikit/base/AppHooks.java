// Replaces the maker's UI-kit activity hooks (com.bytedance.ies.uikit.base.AppHooks): holds the
// app's activity hook and calls it when any activity of the application resumes or pauses
// (through the application's lifecycle callbacks, registered once the hook is set).
package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.applog.GlobalContext;

public class AppHooks {
    public interface ActivityLifeCycleHook {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }

    private static volatile ActivityLifeCycleHook activityHook;
    private static boolean registered;

    public static void setActivityHook(ActivityLifeCycleHook hook) {
        activityHook = hook;
        register(GlobalContext.getContext());
    }

    public static ActivityLifeCycleHook getActivityHook() {
        return activityHook;
    }

    private static synchronized void register(Context context) {
        if (registered || context == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!(app instanceof Application)) return;
        registered = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityLifeCycleHook hook = activityHook;
                if (hook != null) hook.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityLifeCycleHook hook = activityHook;
                if (hook != null) hook.onActivityPaused(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
