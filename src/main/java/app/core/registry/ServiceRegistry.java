package app.core.registry;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazily created services: a provider is registered per service class and ServiceLocator asks it
 * for the instance on the first lookup, then keeps that instance in the entry.
 */
public class ServiceRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /** The registered entries by service class. */
    public final Map<Class<?>, ServiceEntry> entries = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the provider of a service; a later registration for the same class replaces it. */
    public static <T> void register(Class<T> serviceClass, Provider<T> provider) {
        INSTANCE.entries.put(serviceClass, new ServiceEntry<>(provider));
    }

    /** Makes a service: fills the given holder's value and hands it back. */
    public interface Provider<T> {
        Params<T> create(Params<T> params);

        /** The holder that a provider fills with the created instance. */
        final class Params<T> {
            public T value;

            public Params(T value) {
                this.value = value;
            }
        }
    }

    /** One registered service: its provider, the holder it filled and the published instance. */
    public static final class ServiceEntry<T> {
        public final Provider<T> factory;
        public volatile Provider.Params<T> holder;
        public volatile T instance;

        public ServiceEntry(Provider<T> factory) {
            this.factory = factory;
        }
    }
}
