package settings.core.exposure;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which settings keys were read, and names the keys whose every read is reported.
 */
public class ExposedSettingsManager {
    /** Whether all settings interfaces share one store; then a version is kept only for a loaded payload. */
    public static volatile boolean useOneSp = false;

    private static final Set<String> TRACKED = ConcurrentHashMap.newKeySet();
    private static volatile ExposedSettingsManager instance;

    private final Set<String> exposed = ConcurrentHashMap.newKeySet();

    public static ExposedSettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposedSettingsManager.class) {
                if (instance == null) {
                    instance = new ExposedSettingsManager();
                }
            }
        }
        return instance;
    }

    public static boolean isTracked(String key) {
        return TRACKED.contains(key);
    }

    public static void track(String key) {
        TRACKED.add(key);
    }

    public void recordExposure(String key) {
        exposed.add(key);
    }

    public boolean isExposed(String key) {
        return exposed.contains(key);
    }

    public Set<String> getExposedKeys() {
        return Collections.unmodifiableSet(exposed);
    }
}
