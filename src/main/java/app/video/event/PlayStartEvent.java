/*
 * Player event with type code 200 and no payload or extra fields.
 */
package app.video.event;

public class PlayStartEvent extends PlayerEvent {
    public PlayStartEvent() {
        super(200);
    }
}
