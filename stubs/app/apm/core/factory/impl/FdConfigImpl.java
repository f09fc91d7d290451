// Replaces the performance-monitoring library's (app.apm) default fd config; used by
// app/service/factory.
package app.apm.core.factory.impl;

import fd.config.FdConfig;
import fd.config.FdConfigProvider;

/** The fd check's default config: no threshold, no interval, not sampled, until a config sets them. */
public class FdConfigImpl implements FdConfigProvider {
    @Override
    public FdConfig getConfig() {
        return new FdConfig(0L, 0L, false);
    }
}
