package app.dns.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The HTTP DNS side of the host cache: whether HTTP DNS is on, and the addresses that it has found
 * per host. HttpDnsResolver asks it first for every host that OkHttp looks up and uses the system
 * DNS when it has no addresses. No HTTP DNS server is reachable in this build, so it is off and no
 * host has addresses here.
 */
public class ConfigNotifier {
    private static volatile ConfigNotifier instance;

    /** On when the network config turns HTTP DNS on; off by default. */
    public final AtomicBoolean httpDnsEnabled = new AtomicBoolean(false);

    /** The addresses that HTTP DNS has found, by host. */
    private final Map<String, DnsResult> results = new ConcurrentHashMap<>();

    public static ConfigNotifier getInstance() {
        if (instance == null) {
            synchronized (ConfigNotifier.class) {
                if (instance == null) {
                    instance = new ConfigNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * The HTTP DNS addresses of {@code host}, waiting for them on the caller's thread; null while
     * HTTP DNS is off or it has none for the host.
     */
    public DnsResult getHttpDnsResultForHostSyncBlock(String host) {
        if (host == null || !httpDnsEnabled.get()) {
            return null;
        }
        return results.get(host);
    }

    /** The last state DnsCache reported for its entries (CACHE_STALE_NETCHANGED after a network change). */
    public volatile CacheEntry.CacheStatus lastCacheStatus;

    /** DnsCache reports the state its entries were left in, as after a network change. */
    public void notifyCacheStatus(CacheEntry.CacheStatus status) {
        lastCacheStatus = status;
    }

    /**
     * Drops the HTTP DNS addresses found so far, which belong to the network before a change; the
     * hosts are looked up again when asked for.
     */
    public void refresh() {
        results.clear();
    }
}
