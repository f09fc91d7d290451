// Replaces the performance-monitoring library's (app.apm) start-up initializer; used by
// app/service/factory/ServiceRegistrar (init() after all factories are registered).
package app.apm.core.factory.impl.startup;

public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public volatile boolean initialized;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /** Marks the monitor as started; a second call does nothing. */
    public synchronized void init() {
        initialized = true;
    }
}
