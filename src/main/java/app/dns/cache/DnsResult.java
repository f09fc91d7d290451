package app.dns.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses an HTTP DNS lookup found for a host, IPv4 and IPv6 apart, and where they came from.
 */
public class DnsResult {
    public List<String> ipv4List = new ArrayList<>();
    public List<String> ipv6List = new ArrayList<>();
    /** Where the addresses came from; UNKNOWN until a lookup says. */
    public Source source = Source.UNKNOWN;

    public enum Source {
        UNKNOWN
    }
}
