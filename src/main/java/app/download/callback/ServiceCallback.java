/*
 * Marker interface that declares no methods, so implementers only carry the type.
 */
package app.download.callback;

public interface ServiceCallback {
}
