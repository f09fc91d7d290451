/*
 * Interface for events that report an integer type code through getType.
 */
package app.video.event;

public interface TypedEvent {
    int getType();
}
