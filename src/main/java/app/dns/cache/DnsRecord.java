/*
 * Describes one DNS request for a host, stamped with its creation time and ordered by that time.
 */
package app.dns.cache;

import java.io.Serializable;

public class DnsRecord implements Serializable, Comparable<DnsRecord> {
    public String host;
    public Ipv6Listener mHttpDnsCallback;
    public long timestamp;
    public boolean localDnsExpired;

    public DnsRecord(String str, Ipv6Listener ipv6Listener, boolean z) {
        this.host = str;
        this.mHttpDnsCallback = ipv6Listener;
        this.timestamp = System.currentTimeMillis();
        this.localDnsExpired = z;
    }

    public String getHost() {
        return this.host;
    }

    public boolean isLocalDnsExpired() {
        return this.localDnsExpired;
    }

    @Override // java.lang.Comparable
    public int compareTo(DnsRecord dnsRecord) {
        long j = dnsRecord.timestamp;
        long j2 = this.timestamp;
        if (j == j2) {
            return 0;
        }
        return j < j2 ? -1 : 1;
    }
}
