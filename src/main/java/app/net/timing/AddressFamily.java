/*
 * Enumerates the address families a value can carry: unspecified, IPv4 or IPv6.
 */
package app.net.timing;

public enum AddressFamily {
    ADDRESS_FAMILY_UNSPECIFIED,
    ADDRESS_FAMILY_IPV4,
    ADDRESS_FAMILY_IPV6,
}
