/*
 * Keeps process-wide boolean flags about app startup in one lazily created shared instance.
 * Callers get it via getInstance, then read or set flags; most setters return the instance so
 * calls can chain.
 */
package com.ss.android.ugc.aweme.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLifeCircleCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppLifeCircleCacheManager sInstance;
    public boolean isFantsyPluginLoadSuccess;
    /**
     * Starts true. Only setFirstOpen changes it, and that setter returns nothing, so it cannot
     * chain.
     */
    public boolean isFirstOpen = true;
    public boolean isFixedStartCrash = false;
    public boolean isHitStartCrash;

    public boolean isFantsyPluginLoadSuccess() {
        return this.isFantsyPluginLoadSuccess;
    }

    public AppLifeCircleCacheManager setFantsyPluginLoadSuccess(boolean isFantsyPluginLoadSuccess) {
        this.isFantsyPluginLoadSuccess = isFantsyPluginLoadSuccess;
        return this;
    }

    public boolean isHitStartCrash() {
        return this.isHitStartCrash;
    }

    public AppLifeCircleCacheManager setHitStartCrash(boolean isHitStartCrash) {
        this.isHitStartCrash = isHitStartCrash;
        return this;
    }

    public boolean isFixedStartCrash() {
        return this.isFixedStartCrash;
    }

    public AppLifeCircleCacheManager setFixedStartCrash(boolean isFixedStartCrash) {
        this.isFixedStartCrash = isFixedStartCrash;
        return this;
    }

    public static AppLifeCircleCacheManager getInstance() {
        // If a Robust patch redirect supports this call, its result is returned instead of the
        // normal lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127621);
        if (proxy.isSupported) {
            return (AppLifeCircleCacheManager) proxy.result;
        }
        if (sInstance == null) {
            synchronized (AppLifeCircleCacheManager.class) {
                // Checked again under the class lock so two threads that both saw null create only
                // one instance.
                if (sInstance == null) {
                    sInstance = new AppLifeCircleCacheManager();
                }
            }
        }
        return sInstance;
    }

    public static AppLifeCircleCacheManager getsInstance() {
        // Returns the field as it is, possibly null, without creating an instance.
        return sInstance;
    }

    public static void setsInstance(AppLifeCircleCacheManager sInstance) {
        // Passing null clears the shared instance, so the next getInstance creates a fresh one.
        AppLifeCircleCacheManager.sInstance = sInstance;
    }

    public boolean isFirstOpen() {
        return this.isFirstOpen;
    }

    public void setFirstOpen(boolean isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
    }
}
