package app.logsender;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload configs of a LogSender, by config key (the key each queued entry carries).
 */
public class FallbackUrlBuilder {
    public final Map<String, BidPanel> configs = new ConcurrentHashMap<>();

    public void register(String key, BidPanel config) {
        configs.put(key, config);
    }

    /** The config of the key; null when none is registered. */
    public BidPanel getConfig(String key) {
        return key == null ? null : configs.get(key);
    }
}
