/*
 * Resolves a host name to a list of IP addresses.
 */
package net.alletec;

import java.net.InetAddress;
import java.util.List;

public interface DnsProvider {


    List<InetAddress> lookup(String sss);
}
