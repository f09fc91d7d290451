package app.crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The crash SDK's list of plugins that are on, by name with their version (the logcat plugin
 * registers as "npth_logcat").
 */
public class SettingItem2 {
    public static SettingItem2 instance = new SettingItem2();

    private final Map<String, String> plugins = new ConcurrentHashMap<>();

    public void register(String name, String version) {
        plugins.put(name, version);
    }

    /** Takes the plugin out only while it is registered under this version. */
    public void unregister(String name, String version) {
        plugins.remove(name, version);
    }
}
