// Replaces the performance-monitoring library's (app.apm) service listener interface; written from its callers in
// app/service/factory.
package app.apm.core.handler.base.listener;

public interface ServiceListener {
}
