/*
 * Resolves the host of a URL to a list of InetAddress, backed by a small LRU cache. resolve posts
 * the work onto the DnsThread looper. resolve0 answers from the cache while the entry is younger
 * than dns_expire_min minutes. Otherwise it posts a DnsLookupTask to the work handler after
 * timeoutMs, tries the host's provider and then the AppEnv provider, caches any non-empty result,
 * removes the task and calls back. The cache is guarded by its own monitor, because cacheResult
 * and resolve0 can touch it from different threads.
 */
package net.alletec;

import android.net.Uri;
import android.os.Handler;

import app.core2.download.base.network.NetworkRequest2;
import app.lib.social.download.core.settings.DownloadSettings;
import app.core2.download.base.thread.ThreadUtils;
import app.download.task.util.LruCache2;
import app.download.callback.AppEnv;

import net.alletec.dns.DnsThread;

import java.net.InetAddress;
import java.util.List;

public class DnsResolver {
    public final LruCache2<String, DnsCacheEntry> dnsCache;
    public final Handler mainHandler;
    public final Handler workHandler;

    public DnsResolver() {
        dnsCache = new LruCache2<>(4, 16, false);
        mainHandler = new Handler(DnsThread.getLooper());
        workHandler = new Handler(ThreadUtils.getLooper());
    }

    public void resolve(final String url, final DnsCallback callback, final long timeoutMs) {
        // Each request runs on the DnsThread looper thread in posting order, so resolve itself
        // returns at once and never blocks the caller.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DnsResolver.this.resolve0(url, callback, timeoutMs);
            }
        });
    }

    private void resolve0(String url, DnsCallback callback, long timeoutMs) {
        try {
            String host = Uri.parse(url).getHost();
            DnsCacheEntry cacheEntry;
            synchronized (dnsCache) {
                cacheEntry = dnsCache.get(host);
            }
            if (cacheEntry != null) {
                int dnsExpireMin = DownloadSettings.options.getInt("dns_expire_min", 10);
                // With the default of 10 minutes, the limit is 600000 ms: an entry 5 minutes old
                // is returned directly, while one 11 minutes old falls through to a fresh lookup
                // and is kept as a fallback.
                if (System.currentTimeMillis() - cacheEntry.timestamp < dnsExpireMin * 60 * 1000) {
                    if (callback != null) {
                        ((NetworkRequest2) callback).onResolved(url, cacheEntry.addresses);
                    }
                    return;
                }
            }
            DnsLookupTask task = new DnsLookupTask(this, callback, url, cacheEntry);
            // The task is posted before the blocking lookups and removed after them, so it gets to
            // run only if the lookups take longer than timeoutMs.
            workHandler.postDelayed(task, timeoutMs);
            // With use_host_dns at its default of 1, AppEnv.hostDnsProvider is tried first when it
            // is set.
            boolean useAppDns = DownloadSettings.options.getInt("use_host_dns", 1) == 1;
            List<InetAddress> addresses = null;
            if (useAppDns) {
                DnsProvider hostDnsProvider = AppEnv.hostDnsProvider;
                if (hostDnsProvider != null) {
                    try {
                        addresses = hostDnsProvider.lookup(host);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // The AppEnv provider is used when the host provider is disabled, absent, threw an
            // error or returned nothing.
            if (addresses == null || addresses.isEmpty()) {
                DnsProvider providerImpl = AppEnv.getDnsProvider();
                try {
                    addresses = providerImpl.lookup(host);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Only a non-empty result refreshes the cache; on failure, a stale entry's addresses
            // are passed on, and with no entry the callback gets null or an empty list.
            if (addresses != null && !addresses.isEmpty()) {
                cacheResult(host, addresses);
            } else if (cacheEntry != null) {
                addresses = cacheEntry.addresses;
            }
            workHandler.removeCallbacks(task);
            // The callback may be null, in which case the lookup only fills the cache.
            if (callback != null) {
                ((NetworkRequest2) callback).onResolved(url, addresses);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing entry is updated in place, so its addresses and timestamp change together under
     * the cache lock.
     */
    public final void cacheResult(String host, List<InetAddress> addresses) {
        synchronized (dnsCache) {
            DnsCacheEntry cacheEntry = dnsCache.get(host);
            if (cacheEntry == null) {
                cacheEntry = new DnsCacheEntry();
                dnsCache.put(host, cacheEntry);
            }
            cacheEntry.addresses = addresses;
            cacheEntry.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * The holder class is initialized on first access to INSTANCE, which creates the shared
     * resolver lazily.
     */
    public static class DnsResolverHolder {
        public static final DnsResolver INSTANCE = new DnsResolver();
    }

    public static class DnsCacheEntry {
        public List<InetAddress> addresses;
        public long timestamp;
    }

    public interface DnsCallback {
    }
}
