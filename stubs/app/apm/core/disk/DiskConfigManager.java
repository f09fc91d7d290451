// Replaces the performance-monitoring library's (app.apm) disk monitor; used by
// app/service/factory/DelayedInitTask.
package app.apm.core.disk;

import com.meituan.robust.ChangeQuickRedirect;

import disk.config.DiskConfig;

/** Holds the disk monitor's config once it is applied. */
public final class DiskConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DiskConfigManager INSTANCE = new DiskConfigManager();

    public boolean initialized;
    public DiskConfig config;

    private DiskConfigManager() {
    }

    public void applyConfig(DiskConfig config) {
        this.config = config;
    }
}
