package app.dns.cache.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.net.InetAddress;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * IPv6 helpers of the host cache: whether IPv6 looks usable on this device (Ipv6ReachabilityProbe
 * writes the flag) and the full block form of an address.
 */
public class Ipv6AddressUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Whether IPv6 looks usable; false until a probe finds a routable local IPv6 address. */
    public static final AtomicBoolean ipv6Reachable = new AtomicBoolean(false);

    /**
     * The address as eight colon-separated groups of four hex digits, with no group shortened or
     * left out ("2001:0000:..." for a Teredo address); an IPv4 address gives its two groups.
     */
    public static String toIpv6BlockFormat(InetAddress address) {
        byte[] bytes = address.getAddress();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format(Locale.US, "%02x%02x", bytes[i] & 0xff, bytes[i + 1] & 0xff));
        }
        return builder.toString();
    }
}
