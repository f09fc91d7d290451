package app.update;

import com.bytedance.geckox.settings.model.GlobalConfigSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline-resource (gecko) update's environment: the local folder of each access key's
 * channels, and the global settings the server sent (null until it did).
 */
public final class GeckoEnvironment {

    private static final GeckoEnvironment INSTANCE = new GeckoEnvironment();

    /** Access key to the folder its channel folders lie in. */
    public final Map<String, String> accessKeyDirs = new ConcurrentHashMap<>();
    private volatile GlobalConfigSettings globalConfigSettings;

    private GeckoEnvironment() {
    }

    public static GeckoEnvironment getInstance() {
        return INSTANCE;
    }

    public GlobalConfigSettings getGlobalConfigSettings() {
        return globalConfigSettings;
    }

    public void setGlobalConfigSettings(GlobalConfigSettings settings) {
        globalConfigSettings = settings;
    }
}
