/*
 * Callback contract through which an implementer receives a DnsResult via onResult.
 */
package app.dns.cache;

public interface Ipv6Listener {
    void onResult(DnsResult dnsResult);
}
