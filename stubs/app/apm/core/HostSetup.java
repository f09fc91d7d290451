// Replaces the performance-monitoring library's (app.apm) host set-up; used by
// app/service/factory.
package app.apm.core;

import com.meituan.robust.ChangeQuickRedirect;

import app.service.factory.ClearBufferTask;

/** The host's side of the monitor set-up. */
public final class HostSetup {
    private HostSetup() {
    }

    /** The host that the service factories build their defaults around. */
    public static class AppHost extends ClearBufferTask {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
