/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.fenrazo.monitor;

public interface EventMarker {
}
