/*
 * Declares an empty marker interface with no methods.
 */
package app.live;

public interface Marker {
}
