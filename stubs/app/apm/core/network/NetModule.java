// Replaces the performance-monitoring library's (app.apm) network module interface; used by
// app/service/factory.
package app.apm.core.network;

public interface NetModule {
}
