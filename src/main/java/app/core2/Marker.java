/*
 * Empty interface with no methods.
 */
package app.core2;

public interface Marker {
}
