// Replaces the performance-monitoring library's (app.apm) default config provider; written from its callers in
// app/service/factory.
package app.apm.core.factory.impl;

import app.apm.common.fluency.ConfigProvider;

public class ConfigProviderImpl implements ConfigProvider {
}
