package app.core.router.config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.plugin.PluginHost;

/**
 * The listener chains of an extension context: per callback name, the listeners ordered by their
 * integer key. A callback asks {@link #findFirst} for the head of its chain, and each listener asks
 * {@link #findNext} for the one after it; null ends the chain at the default behaviour.
 */
public final class PluginRegistry {
    private PluginRegistry() {
    }

    /** Registers the listener under the name at the key (one listener per key: a later one replaces it). */
    public static void attach(PluginHost host, String name, ConfigEntry entry, int key) {
        if (host == null || name == null || entry == null) {
            return;
        }
        entry.context = host;
        synchronized (host) {
            Map<String, TreeMap<Integer, ConfigEntry>> registry = host.getRegistry();
            if (registry == null) {
                registry = new HashMap<>();
                host.setRegistry(registry);
            }
            TreeMap<Integer, ConfigEntry> chain = registry.get(name);
            if (chain == null) {
                chain = new TreeMap<>();
                registry.put(name, chain);
            }
            chain.put(key, entry);
        }
    }

    /** The first listener registered under the name, or null. */
    public static ConfigEntry findFirst(PluginHost host, String name) {
        TreeMap<Integer, ConfigEntry> chain = chain(host, name);
        if (chain == null || chain.isEmpty()) {
            return null;
        }
        return chain.firstEntry().getValue();
    }

    /** The listener after current under the name, or null when current is the last one. */
    public static ConfigEntry findNext(PluginHost host, ConfigEntry current, String name) {
        TreeMap<Integer, ConfigEntry> chain = chain(host, name);
        if (chain == null) {
            return null;
        }
        boolean found = false;
        for (ConfigEntry entry : chain.values()) {
            if (found) {
                return entry;
            }
            if (entry == current) {
                found = true;
            }
        }
        return null;
    }

    private static TreeMap<Integer, ConfigEntry> chain(PluginHost host, String name) {
        if (host == null) {
            return null;
        }
        Map<String, TreeMap<Integer, ConfigEntry>> registry = host.getRegistry();
        return registry == null ? null : registry.get(name);
    }
}
