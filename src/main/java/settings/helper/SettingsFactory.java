package settings.helper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance per provider or migration class: built by the generated class's creator,
 * or through the no-argument constructor when the creator does not know the class.
 */
public final class SettingsFactory {
    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private SettingsFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T forClass(Class<T> clazz, InstanceCreator creator) {
        Object existing = INSTANCES.get(clazz);
        if (existing != null) {
            return (T) existing;
        }
        T created = creator != null ? creator.create(clazz) : null;
        if (created == null) {
            try {
                created = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
        }
        Object previous = INSTANCES.putIfAbsent(clazz, created);
        return previous != null ? (T) previous : created;
    }
}
