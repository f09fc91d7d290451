/*
 * An empty interface; it declares no methods.
 */
package app.callback;

public interface Marker {
}
