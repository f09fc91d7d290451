package app.core.provider;

import app.core.registry.ServiceRegistry;

/**
 * Registers a service that is made on its first lookup through ServiceLocator: the factory gets
 * the service's class and returns the instance (ServiceRegistry keeps it from then on).
 */
public class LazyServiceRegistry {

    /** Makes the instance of a service. */
    public interface Factory<T> {
        T create(Class<T> serviceType);
    }

    public static <T> void register(Class<T> serviceType, Factory<T> factory) {
        ServiceRegistry.register(serviceType, params -> {
            params.value = factory.create(serviceType);
            return params;
        });
    }
}
