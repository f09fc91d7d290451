// Replaces the performance-monitoring library's (app.apm) network module interface; written from its callers in
// app/service/factory.
package app.apm.core.network;

public interface NetModule {
}
