package sdk.event;

import app.logupload.collect.LogFileCollector;

/**
 * Holds the log file collector that log uploads read. A collector handed over before
 * {@link #init()} is parked in {@link #pendingProvider} and adopted when it runs.
 */
public class EventBusHolder {
    public static volatile boolean initialized;
    public static volatile LogFileCollector pendingProvider;

    private static final EventBusHolder INSTANCE = new EventBusHolder();

    private volatile LogFileCollector provider;

    public static EventBusHolder getInstance() {
        return INSTANCE;
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (pendingProvider != null) {
            INSTANCE.setProvider(pendingProvider);
            pendingProvider = null;
        }
    }

    public void setProvider(LogFileCollector provider) {
        this.provider = provider;
    }

    public LogFileCollector getProvider() {
        return provider;
    }
}
