// Replaces the performance-monitoring library's (app.apm) shared globals; used by
// app/service/factory.
package app.apm.common;

import com.bytedance.services.apm.api.IHttpService;

import app.apm.common.runtime.AppRuntime;

public final class AppGlobals {
    /** The http service the host sets; null until then. */
    public static IHttpService httpService;

    /** The runtime info DelayedInitTask hands in; null until then. */
    public static AppRuntime.Info runtimeInfo;

    private AppGlobals() {
    }

    public static void init(AppRuntime.Info info) {
        runtimeInfo = info;
    }
}
