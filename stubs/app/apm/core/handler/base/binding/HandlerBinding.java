// Replaces the performance-monitoring library's (app.apm) handler binding interface; used by
// app/service/factory.
package app.apm.core.handler.base.binding;

public interface HandlerBinding {
}
