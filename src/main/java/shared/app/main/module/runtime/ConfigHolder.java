package shared.app.main.module.runtime;

/**
 * The network runtime's configuration holder, one per process; the HTTP client adapter checks that
 * it is there before it creates a client.
 */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
