// Replaces the performance-monitoring library's (app.apm) tracing provider interface; used by
// app/service/factory.
package app.apm.core.tracing.provider;

public interface TracingProvider {
}
