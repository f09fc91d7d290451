/*
 * Timeout task that DnsResolver posts before a lookup; if it runs, it hands the callback the
 * cached addresses, or null when there was no entry.
 */
package net.alletec;

import app.core2.download.base.network.NetworkRequest2;

public class DnsLookupTask implements Runnable {
    public final DnsResolver.DnsCallback callback;
    public final String host;
    public final DnsResolver.DnsCacheEntry cacheEntry;

    public DnsLookupTask(DnsResolver dnsResolver, DnsResolver.DnsCallback dnsCallback, String str, DnsResolver.DnsCacheEntry dnsCacheEntry) {
        this.callback = dnsCallback;
        this.host = str;
        this.cacheEntry = dnsCacheEntry;
    }

    @Override
    public void run() {
        // The callback must be a NetworkRequest2, or this cast throws.
        if (this.callback != null) {
            ((NetworkRequest2) this.callback).onResolved(this.host, this.cacheEntry == null ? null : this.cacheEntry.addresses);
        }
    }
}
