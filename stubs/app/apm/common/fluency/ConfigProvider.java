// Replaces the performance-monitoring library's (app.apm) config provider interface; written from its callers in
// app/service/factory.
package app.apm.common.fluency;

public interface ConfigProvider {
}
