package app.dns;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.HttpRequester;
import app.error.DnsError;

/**
 * The live stream's DNS helper that DnsResolveTask reports to: the HTTP DNS server and requester
 * it queries, and the results of each host (an address, or the error of the lookup), handed on to
 * the listener.
 */
public class DnsResolver {

    /** Told of every finished lookup; {@code http} is true for HTTP DNS, false for the system resolver. */
    public interface Listener {
        void onResult(boolean http, String host, String ip, DnsError error);
    }

    /** The HTTP DNS server's host name; without one, HTTP lookups do nothing. */
    public String httpDnsServer;
    public final HttpRequester httpRequester;
    public Listener listener;
    /** The last address found for each host, by HTTP DNS and by the system resolver. */
    public final Map<String, String> httpResults = new ConcurrentHashMap<>();
    public final Map<String, String> localResults = new ConcurrentHashMap<>();

    public DnsResolver(String httpDnsServer, HttpRequester httpRequester) {
        this.httpDnsServer = httpDnsServer;
        this.httpRequester = httpRequester;
    }

    /** An address as text; an IPv6 address without its zone suffix. */
    public static String formatAddress(InetAddress address) {
        String text = address.getHostAddress();
        if (address instanceof Inet6Address && text != null) {
            int zone = text.indexOf('%');
            if (zone >= 0) {
                text = text.substring(0, zone);
            }
        }
        return text;
    }

    /** Records the result; {@code notify} false keeps it from the listener. */
    public void onResult(boolean http, String host, String ip, DnsError error, boolean notify) {
        Map<String, String> results = http ? httpResults : localResults;
        if (host != null) {
            if (ip != null) {
                results.put(host, ip);
            } else {
                results.remove(host);
            }
        }
        Listener current = listener;
        if (notify && current != null) {
            current.onResult(http, host, ip, error);
        }
    }
}
