package live.preload.interaction;

import java.util.HashMap;
import java.util.Map;

/**
 * A widget factory that keeps one instance per widget class and hands it out again while it is not
 * in use, so a widget made (and inflated) by a preload task before the room opens is the one the
 * room's widget manager then loads. One pool is shared by the preload tasks and the managers.
 */
public class PooledWidgetFactory implements WidgetFactory {
    private static final PooledWidgetFactory INSTANCE = new PooledWidgetFactory();

    private final Map<Class<?>, PooledWidget> pool = new HashMap<>();

    public static PooledWidgetFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized <T extends PooledWidget> T newWidget(Class<T> type) {
        PooledWidget pooled = pool.get(type);
        if (pooled != null && !pooled.isAlive()) {
            return type.cast(pooled);
        }
        T widget;
        try {
            widget = type.newInstance();
        } catch (IllegalAccessException | InstantiationException ex) {
            throw new RuntimeException(ex);
        }
        if (pooled == null) {
            // A pooled widget keeps its initialized state when destroyed, so reuse only rebinds it.
            widget.markDetached();
            pool.put(type, widget);
        }
        return widget;
    }

    /** Drops the pooled instance of the class; it recycles now, or when destroyed if still in use. */
    public synchronized void recycle(Class<?> type) {
        PooledWidget pooled = pool.remove(type);
        if (pooled != null) {
            pooled.onRecycleRequest();
        }
    }
}
