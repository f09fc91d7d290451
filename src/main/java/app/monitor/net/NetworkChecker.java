package app.monitor.net;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitor keys whose uploads are blocked: their queued entries count as delivered and are
 * removed without being sent. None is blocked unless a key is added.
 */
public class NetworkChecker {
    public static final Set<String> blockedKeys = ConcurrentHashMap.newKeySet();

    public static boolean isBlocked(String monitorKey) {
        return monitorKey != null && blockedKeys.contains(monitorKey);
    }
}
