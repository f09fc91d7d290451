/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.dns.cache;

public interface Ipv6Marker {

}
