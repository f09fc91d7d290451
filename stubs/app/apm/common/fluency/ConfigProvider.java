// Replaces the performance-monitoring library's (app.apm) config provider interface; used by
// app/service/factory.
package app.apm.common.fluency;

public interface ConfigProvider {
}
