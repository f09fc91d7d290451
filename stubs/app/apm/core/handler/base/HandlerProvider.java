// Replaces the performance-monitoring library's (app.apm) handler provider interface; written from its callers in
// app/service/factory.
package app.apm.core.handler.base;

public interface HandlerProvider {
}
