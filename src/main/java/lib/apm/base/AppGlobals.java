package lib.apm.base;

import app.flavor2.BuildConfig;

/**
 * Build-wide switches of the performance monitor start-up (AwemeMonitor): whether this is a debug
 * build, and whether the monitor's hooks may always be installed (debug builds only).
 */
public final class AppGlobals {
    public static volatile boolean isDebug = "debug".equals(BuildConfig.BUILD_TYPE);

    private AppGlobals() {
    }

    public static boolean isAllowed() {
        return isDebug;
    }
}
