// Replaces the performance-monitoring library's (app.apm) service listener interface; used by
// app/service/factory.
package app.apm.core.handler.base.listener;

public interface ServiceListener {
}
