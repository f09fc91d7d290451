package com.bytedance.thanos;

import android.app.Application;
import android.content.Context;

/**
 * The Application base of the hot-update (thanos) framework: it notes when the process started
 * attaching its base context and keeps the times the framework spends before the app's own start
 * (loading the SDK, installing providers), which the cold-launch report reads.
 */
public class ThanosApplication extends Application {
    /** When the first ThanosApplication of the process started attaching (ms). */
    public static volatile long oldStartTime;

    public volatile long mLoadThanosSDKTimeConsuming;
    public volatile long mInstallProvidersTimeConsuming;
    private volatile long attachBaseContextStartTime;

    @Override
    protected void attachBaseContext(Context base) {
        attachBaseContextStartTime = System.currentTimeMillis();
        if (oldStartTime == 0) {
            oldStartTime = attachBaseContextStartTime;
        }
        super.attachBaseContext(base);
    }

    public long getThanosApplicationAttachBaseContextStartTime() {
        return attachBaseContextStartTime;
    }
}
