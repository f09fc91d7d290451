// Replaces the performance-monitoring library's (app.apm) default disk config; used by
// app/service/factory.
package app.apm.core.factory.impl;

import disk.config.DiskConfig;
import disk.config.DiskConfigProvider;

/** The disk check's default config: off until a config turns it on. */
public class DiskConfigImpl implements DiskConfigProvider {
    @Override
    public DiskConfig getConfig() {
        return new DiskConfig();
    }
}
