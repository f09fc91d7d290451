// Replaces the performance-monitoring library's (app.apm) service locator; used by
// app/service/factory/ServiceRegistrar (register) and DelayedInitTask (get).
package app.apm.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a service type to its factory; the first get of a type creates the service and keeps it.
 * An unregistered type gives null.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, ServiceFactory> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static void register(Class<?> type, ServiceFactory factory) {
        if (type != null && factory != null) {
            FACTORIES.put(type, factory);
            SERVICES.remove(type);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            ServiceFactory factory = FACTORIES.get(type);
            if (factory == null) {
                return null;
            }
            synchronized (ServiceLocator.class) {
                service = SERVICES.get(type);
                if (service == null) {
                    service = factory.create();
                    if (service != null) {
                        SERVICES.put(type, service);
                    }
                }
            }
        }
        return (T) service;
    }
}
