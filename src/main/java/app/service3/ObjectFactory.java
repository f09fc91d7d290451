package app.service3;

import java.util.concurrent.ConcurrentHashMap;

import g.a.router.Component;

/**
 * The components of one name (tag): each component class is made once, through its no-argument
 * constructor, and kept. {@link #create} makes a fresh instance of a class, or null when it can't.
 */
public class ObjectFactory implements ServiceProvider {
    public final String tag;
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public ObjectFactory(String tag) {
        this.tag = tag;
    }

    public static Object create(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Component> T getService(Class<T> componentClass) {
        Object service = services.get(componentClass);
        if (service == null) {
            Object created = create(componentClass);
            if (created == null) {
                return null;
            }
            Object previous = services.putIfAbsent(componentClass, created);
            service = previous != null ? previous : created;
        }
        return (T) service;
    }
}
