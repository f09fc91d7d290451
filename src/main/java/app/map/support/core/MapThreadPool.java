package app.map.support.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map's background threads, where annotation images are fetched and markers placed.
 */
public class MapThreadPool {
    private static final MapThreadPool INSTANCE = new MapThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static MapThreadPool getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
