package app.core2.download.base.network;

import net.alletec.DnsResolver;

import java.net.InetAddress;
import java.util.List;

/**
 * A network request that waits on DnsResolver: it is told the addresses of its url's host (null
 * when none were found).
 */
public interface NetworkRequest2 extends DnsResolver.DnsCallback {
    void onResolved(String url, List<InetAddress> addresses);
}
