package app.dns.cache;

import android.os.SystemClock;

/**
 * One host's addresses in DnsCache (its LRU cache and its per-host entries), with the time until
 * which they count as fresh and the state they are in.
 */
public class CacheEntry {

    /** The states of an entry; a network change leaves the cache's entries CACHE_STALE_NETCHANGED. */
    public enum CacheStatus {
        CACHE_VALID,
        CACHE_STALE,
        CACHE_STALE_NETCHANGED,
        CACHE_INVALID
    }

    public final DnsResult result;
    /** How long the addresses stay fresh after each update. */
    public final long ttlMillis;
    /** When (elapsed realtime) the addresses stop being fresh. */
    public volatile long expireAt;
    public volatile CacheStatus status = CacheStatus.CACHE_VALID;

    public CacheEntry(DnsResult result, long ttlMillis) {
        this.result = result;
        this.ttlMillis = ttlMillis;
    }

    /** Starts a new freshness period; DnsCache calls it as it stores the entry for its host. */
    public void updateTimeout() {
        expireAt = SystemClock.elapsedRealtime() + ttlMillis;
        status = CacheStatus.CACHE_VALID;
    }

    /** Ends the freshness period at once, so the next use looks the host up again (HTTP DNS on). */
    public void refreshNow() {
        expireAt = 0;
    }

    /** Marks the addresses stale (HTTP DNS off): they may still be used until a new lookup. */
    public void markStale() {
        status = CacheStatus.CACHE_STALE;
    }

    /** The entry was replaced or dropped and must not be used. */
    public void invalidate() {
        status = CacheStatus.CACHE_INVALID;
        expireAt = 0;
    }
}
