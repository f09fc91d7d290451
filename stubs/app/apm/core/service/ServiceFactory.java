// Replaces the performance-monitoring library's (app.apm) service factory interface; written from its callers in
// app/service/factory.
package app.apm.core.service;

/** Creates a service the first time ServiceLocator is asked for it. */
public interface ServiceFactory {
    Object create();
}
