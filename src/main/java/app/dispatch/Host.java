/*
 * Marker type for the object a dispatcher is attached to.
 */
package app.dispatch;

public interface Host {
}
