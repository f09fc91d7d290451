// Replaces the performance-monitoring library's (app.apm) tracing provider interface; written from its callers in
// app/service/factory.
package app.apm.core.tracing.provider;

public interface TracingProvider {
}
