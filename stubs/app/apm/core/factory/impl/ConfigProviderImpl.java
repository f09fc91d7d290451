// Replaces the performance-monitoring library's (app.apm) default config provider; used by
// app/service/factory.
package app.apm.core.factory.impl;

import app.apm.common.fluency.ConfigProvider;

public class ConfigProviderImpl implements ConfigProvider {
}
