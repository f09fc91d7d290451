// Replaces the performance-monitoring library's (app.apm) network config interface; written from its callers in
// app/service/factory.
package app.apm.core.network.config;

public interface NetworkConfig {
}
