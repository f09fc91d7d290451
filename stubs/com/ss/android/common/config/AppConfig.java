// Replaces the maker's app configuration client (com.ss.android.common.config.AppConfig): a stand-in
// that keeps its flags (debug, first activity created, last resumed activity, last refresh); it
// fetches no configuration from a server.
package com.ss.android.common.config;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class AppConfig {
    private static volatile AppConfig instance;
    private static volatile WeakReference<Activity> lastResumed = new WeakReference<>(null);

    private final Context context;
    private volatile boolean debug;
    private volatile boolean firstActivityCreated;
    private volatile long lastRefreshTime;

    private AppConfig(Context context) {
        this.context = context;
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    Context app = context == null ? null
                            : context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new AppConfig(app);
                }
            }
        }
        return instance;
    }

    public static void onActivityResume(Activity activity) {
        lastResumed = new WeakReference<>(activity);
    }

    public static Activity getLastResumedActivity() {
        return lastResumed.get();
    }

    public Context getContext() {
        return context;
    }

    public void setFirstActivityCreate() {
        firstActivityCreated = true;
    }

    public boolean isFirstActivityCreated() {
        return firstActivityCreated;
    }

    public void setDebug(boolean value) {
        debug = value;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Marks a refresh; with no configuration server there is nothing to fetch. */
    public void tryRefreshConfig(boolean force) {
        lastRefreshTime = System.currentTimeMillis();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
