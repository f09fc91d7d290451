/*
 * Keeps per-host DNS lookup state: a 100-entry LRU of cached entries, a separate map of host
 * entries, maps of preload and resolve futures keyed by host, and per-host sorted sets of local
 * and HTTP DNS records. Callers register, query and remove these items by host string. Removing a
 * record also drops the host's empty set, so a host key exists only while it holds records. A
 * connectivity receiver empties the LRU and host-entry map when the network type changes, and a
 * main-looper handler resets a removal counter. Each method first asks PatchProxy and, when it
 * reports isSupported, returns the proxy's result instead of running its own body.
 */
package app.dns.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.download.task.util.LruCache2;
import app.util.DownloadUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DnsCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every read, removal and iteration of this cache in this class locks on lruCache.map(), so
     * any new access should take that same lock.
     */
    public LruCache2<String, CacheEntry> lruCache = new LruCache2<>(100);
    /**
     * Holds at most one entry per host; putHostEntry invalidates the entry it replaces.
     */
    public ConcurrentMap<String, CacheEntry> hostEntries = new ConcurrentHashMap<>();
    public ConcurrentMap<String, Future<Void>> preloadFutures = new ConcurrentHashMap<>();
    public ConcurrentMap<String, Future<Void>> resolveFutures = new ConcurrentHashMap<>();
    /**
     * ConcurrentSkipListSet with no comparator orders DnsRecord by its natural ordering, so
     * records that compare equal count as duplicates and only one is kept.
     */
    public ConcurrentMap<String, ConcurrentSkipListSet<DnsRecord>> localDnsRecords = new ConcurrentHashMap<>();
    public ConcurrentMap<String, ConcurrentSkipListSet<DnsRecord>> httpDnsRecords = new ConcurrentHashMap<>();
    public ConcurrentSkipListSet<String> pendingHosts = new ConcurrentSkipListSet<>();
    public AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * Set back to 0 by resetRemoveCount and by mainHandler's message with what 10.
     */
    public AtomicInteger delayedRemoveCount = new AtomicInteger(0);
    /**
     * -1 until the first broadcast arrives; a new type of -1 still clears the caches but skips the
     * status notification and refresh.
     */
    public int currentNetType = -1;
    // On a network type change, drops all cached entries and triggers a re-preload
    public BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 103066).isSupported) {
                return;
            }
            // The sticky broadcast delivered at registration only records the current type, so
            // registering the receiver never wipes the cache.
            if (!isInitialStickyBroadcast()) {
                if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    return;
                }
                int netType = DownloadUtils.getNetworkType(context);
                // Clearing happens only on a real change: if the stored type is 2 and the
                // broadcast reports 2 again, nothing is touched and currentNetType stays 2.
                if (netType != DnsCache.this.currentNetType) {
                    LiveUtils.logInfo("network changed, clear cache and re-batch-preload preload hosts, current net type is ", netType, "d");
                    // Each LRU entry is told to refresh at once when HTTP DNS is enabled, or is
                    // marked stale otherwise, before evictAll empties the cache. All of this runs
                    // under the map lock, so no lookup can see a half-cleared LRU.
                    synchronized (DnsCache.this.lruCache.map()) {
                        for (Map.Entry entry : DnsCache.this.lruCache.map().entrySet()) {
                            if (entry != null) {
                                if (ConfigNotifier.getInstance().httpDnsEnabled.get()) {
                                    ((CacheEntry) entry.getValue()).refreshNow();
                                } else {
                                    ((CacheEntry) entry.getValue()).markStale();
                                }
                            }
                        }
                        DnsCache.this.lruCache.evictAll();
                    }
                    // hostEntries is a concurrent map, so it is iterated without a lock; each
                    // entry is invalidated before the map is cleared.
                    for (Map.Entry entry2 : DnsCache.this.hostEntries.entrySet()) {
                        if (entry2 != null) {
                            ((CacheEntry) entry2.getValue()).invalidate();
                        }
                    }
                    DnsCache.this.hostEntries.clear();
                    if (netType != -1) {
                        ConfigNotifier.getInstance().notifyCacheStatus(CacheEntry.CacheStatus.CACHE_STALE_NETCHANGED);
                        ConfigNotifier.getInstance().refresh();
                    }
                }
                // Recorded even when unchanged, so the next broadcast compares against the latest
                // type.
                DnsCache.this.currentNetType = netType;
            } else {
                DnsCache.this.currentNetType = DownloadUtils.getNetworkType(context);
            }
        }
    };
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 103068).isSupported) {
                return;
            }
            super.handleMessage(message);
            // Only messages whose what is 10 and whose obj is a DnsCache reset the counter; every
            // other message returns after the default handling.
            if (message == null || !(message.obj instanceof DnsCache) || message.what != 10) {
                return;
            }
            Logger.d("d", "MSG_REMOVE_HTTPDNSDOMAIN_DARKROME");
            DnsCache.this.delayedRemoveCount.set(0);
        }
    };

    /**
     * Synchronized so the containsKey-then-put sequence cannot create two sets for one host and
     * lose a record. It shares its lock with removeLocalRecord, so a set cannot be added to while
     * it is being emptied and dropped.
     */
    public synchronized void addLocalRecord(String str, DnsRecord dnsRecord) {
        if (PatchProxy.proxy(new Object[]{str, dnsRecord}, this, changeQuickRedirect, false, 103091).isSupported) {
            return;
        }
        if (this.localDnsRecords.containsKey(str)) {
            this.localDnsRecords.get(str).add(dnsRecord);
        } else {
            ConcurrentSkipListSet<DnsRecord> concurrentSkipListSet = new ConcurrentSkipListSet<>();
            concurrentSkipListSet.add(dnsRecord);
            this.localDnsRecords.put(str, concurrentSkipListSet);
        }
    }

    /**
     * Replaces any earlier future for the host without cancelling it.
     */
    public void putPreloadFuture(String str, Future<Void> future) {
        if (PatchProxy.proxy(new Object[]{str, future}, this, changeQuickRedirect, false, 103090).isSupported) {
            return;
        }
        this.preloadFutures.put(str, future);
    }

    public void putHostEntry(String str, CacheEntry cacheEntry) {
        if (PatchProxy.proxy(new Object[]{str, cacheEntry}, this, changeQuickRedirect, false, 103083).isSupported) {
            return;
        }
        // The old entry is invalidated and the new entry's timeout is updated before the new entry
        // becomes visible in the map.
        CacheEntry hostEntry = getHostEntry(str);
        if (hostEntry != null) {
            hostEntry.invalidate();
        }
        cacheEntry.updateTimeout();
        this.hostEntries.put(str, cacheEntry);
    }

    public void putResolveFuture(String str, Future<Void> future) {
        if (PatchProxy.proxy(new Object[]{str, future}, this, changeQuickRedirect, false, 103079).isSupported) {
            return;
        }
        this.resolveFutures.put(str, future);
    }

    /**
     * removeCachedEntry treats a null result as the host not being cached.
     */
    public CacheEntry getCachedEntry(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103099);
        if (proxy.isSupported) {
            return (CacheEntry) proxy.result;
        }
        synchronized (this.lruCache.map()) {
            return this.lruCache.get(str);
        }
    }

    /**
     * Returns null when no preload future is registered for the host; hasPreloadFuture answers the
     * same question as a boolean.
     */
    public Future<Void> getPreloadFuture(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103070);
        if (proxy.isSupported) {
            return (Future) proxy.result;
        }
        if (this.preloadFutures.containsKey(str)) {
            return this.preloadFutures.get(str);
        }
        return null;
    }

    /**
     * Returns null for an unknown host; putHostEntry relies on this to skip invalidation the first
     * time a host is stored.
     */
    public CacheEntry getHostEntry(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103081);
        if (proxy.isSupported) {
            return (CacheEntry) proxy.result;
        }
        if (this.hostEntries.containsKey(str)) {
            return this.hostEntries.get(str);
        }
        return null;
    }

    /**
     * Returns null when no resolve future is registered for the host.
     */
    public Future<Void> getResolveFuture(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103097);
        if (proxy.isSupported) {
            return (Future) proxy.result;
        }
        if (this.resolveFutures.containsKey(str)) {
            return this.resolveFutures.get(str);
        }
        return null;
    }

    public boolean hasPreloadFuture(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103088);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.preloadFutures.containsKey(str);
    }

    public boolean hasResolveFuture(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103084);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.resolveFutures.containsKey(str);
    }

    public void removeCachedEntry(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103086).isSupported) {
            return;
        }
        // Applies the same refresh-or-stale choice as the network receiver, and removes the host
        // from the LRU only when it is present.
        CacheEntry cachedEntry = getCachedEntry(str);
        if (cachedEntry != null) {
            if (ConfigNotifier.getInstance().httpDnsEnabled.get()) {
                cachedEntry.refreshNow();
            } else {
                cachedEntry.markStale();
            }
            synchronized (this.lruCache.map()) {
                this.lruCache.remove(str);
            }
        }
    }

    /**
     * Looks the host up from the record itself and removes its set once the set is empty, so
     * containsLocalRecord can trust containsKey.
     */
    public synchronized void removeLocalRecord(DnsRecord dnsRecord) {
        if (PatchProxy.proxy(new Object[]{dnsRecord}, this, changeQuickRedirect, false, 103080).isSupported) {
            return;
        }
        String host = dnsRecord.getHost();
        if (this.localDnsRecords.containsKey(host)) {
            this.localDnsRecords.get(host).remove(dnsRecord);
            if (this.localDnsRecords.get(host).isEmpty()) {
                this.localDnsRecords.remove(host);
            }
        }
    }

    /**
     * Removing a host that has no future does nothing.
     */
    public void removePreloadFuture(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103092).isSupported) {
            return;
        }
        this.preloadFutures.remove(str);
    }

    /**
     * Removing a host that is not pending leaves the set unchanged.
     */
    public void removePendingHost(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 103072).isSupported) {
            return;
        }
        if (this.pendingHosts.contains(str)) {
            this.pendingHosts.remove(str);
        }
    }

    /**
     * Uses the same empty-set cleanup as removeLocalRecord, applied to the HTTP DNS records.
     */
    public void removeHttpRecord(DnsRecord dnsRecord) {
        if (PatchProxy.proxy(new Object[]{dnsRecord}, this, changeQuickRedirect, false, 103087).isSupported) {
            return;
        }
        String host = dnsRecord.getHost();
        if (this.httpDnsRecords.containsKey(host)) {
            this.httpDnsRecords.get(host).remove(dnsRecord);
            if (this.httpDnsRecords.get(host).isEmpty()) {
                this.httpDnsRecords.remove(host);
            }
        }
    }

    /**
     * Has the same effect as the handler's message with what 10, but runs immediately on the
     * caller's thread.
     */
    public void resetRemoveCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103098).isSupported) {
            return;
        }
        this.delayedRemoveCount.set(0);
    }

    /**
     * dnsRecord must be non-null because getHost is called on it. Matching inside the set uses the
     * set's ordering, not equals.
     */
    public boolean containsLocalRecord(DnsRecord dnsRecord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dnsRecord}, this, changeQuickRedirect, false, 103077);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.localDnsRecords.containsKey(dnsRecord.getHost()) && this.localDnsRecords.get(dnsRecord.getHost()).contains(dnsRecord);
    }

    /**
     * Follows the same rules as containsLocalRecord, but checks the HTTP DNS record sets.
     */
    public boolean containsHttpRecord(DnsRecord dnsRecord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dnsRecord}, this, changeQuickRedirect, false, 103085);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.httpDnsRecords.containsKey(dnsRecord.getHost()) && this.httpDnsRecords.get(dnsRecord.getHost()).contains(dnsRecord);
    }
}
