// Replaces the performance-monitoring library's (app.apm) shared globals; written from its callers in
// app/service/factory.
package app.apm.common;

import com.bytedance.services.apm.api.IHttpService;

public final class AppGlobals {
    /** The http service the host sets; null until then. */
    public static IHttpService httpService;

    private AppGlobals() {
    }
}
