/*
 * Declares an empty interface with no methods or constants.
 */
package app.net.timing;

public interface Marker {
}
