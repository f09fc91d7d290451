package app.trace.collector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds every collector made; the enabled switch gates their dumps (off until set).
 */
public class CollectorRegistry {

    public static volatile boolean enabled;

    private static final CollectorRegistry INSTANCE = new CollectorRegistry();

    private final List<Collector> collectors = new CopyOnWriteArrayList<>();

    public static CollectorRegistry getInstance() {
        return INSTANCE;
    }

    public void addCollector(Collector collector) {
        collectors.add(collector);
    }
}
