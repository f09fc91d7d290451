// Replaces the performance-monitoring library's (app.apm) handler provider interface; used by
// app/service/factory.
package app.apm.core.handler.base;

public interface HandlerProvider {
}
