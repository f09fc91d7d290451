/*
 * Marker interface that declares no methods for implementers to provide.
 */
package app.live.scene;

public interface RoomComponent {
}
