package app.perf.core;

import com.ss.android.common.applog.GlobalContext;

import ext.sdk.thanos.common.util.AppHelper;

/**
 * Switches of the performance monitor's samplers. SessionTimer reads isEnabled once, when a sampler
 * is made: only the main process samples (per-uid counts
 * such as traffic would count twice in a second process).
 */
public final class AppGlobals {
    private AppGlobals() {
    }

    public static boolean isEnabled() {
        return GlobalContext.getContext() != null && AppHelper.isMainProcess(GlobalContext.getContext());
    }
}
