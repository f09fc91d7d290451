package app.live.listeners;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's services by class: each is registered with a {@link ProviderConfig} that makes
 * it; a provider that marks its config singleton makes the one instance every lookup gets.
 */
public class ServiceRegistry {
    private final Map<Class<?>, ProviderConfig<?>> providers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();

    /** Registers (or replaces) the provider of a service class. */
    public <T> void register(Class<T> serviceClass, ProviderConfig<T> provider) {
        providers.put(serviceClass, provider);
        singletons.remove(serviceClass);
    }

    /** The service of that class, or null when nothing provides it. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        Object single = singletons.get(serviceClass);
        if (single != null) {
            return (T) single;
        }
        ProviderConfig<T> provider = (ProviderConfig<T>) providers.get(serviceClass);
        if (provider == null) {
            return null;
        }
        synchronized (this) {
            single = singletons.get(serviceClass);
            if (single != null) {
                return (T) single;
            }
            ProviderConfig.ServiceConfig<T> config = provider.configure(new ProviderConfig.ServiceConfig<T>());
            if (config == null) {
                return null;
            }
            if (config.singleton && config.instance != null) {
                singletons.put(serviceClass, config.instance);
            }
            return config.instance;
        }
    }

    /** Makes a service: fills the config's instance and says whether it is shared. */
    public interface ProviderConfig<T> {
        ServiceConfig<T> configure(ServiceConfig<T> config);

        final class ServiceConfig<T> {
            public T instance;
            public boolean singleton;

            public ServiceConfig<T> provideWith(T instance) {
                this.instance = instance;
                return this;
            }

            public ServiceConfig<T> asSingleton() {
                this.singleton = true;
                return this;
            }
        }
    }
}
