// Replaces the performance-monitoring library's (app.apm) handler binding interface; written from its callers in
// app/service/factory.
package app.apm.core.handler.base.binding;

public interface HandlerBinding {
}
