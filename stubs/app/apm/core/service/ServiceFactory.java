// Replaces the performance-monitoring library's (app.apm) service factory interface; used by
// app/service/factory.
package app.apm.core.service;

/** Creates a service the first time ServiceLocator is asked for it. */
public interface ServiceFactory {
    Object create();
}
