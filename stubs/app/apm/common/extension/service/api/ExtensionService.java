// Replaces the performance-monitoring library's (app.apm) extension service interface; used by
// app/service/factory/ServiceRegistrar (registered there, no member called).
package app.apm.common.extension.service.api;

public interface ExtensionService {
}
