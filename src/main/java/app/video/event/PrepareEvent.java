/*
 * Player event with type code 208 and no extra state.
 */
package app.video.event;

public class PrepareEvent extends PlayerEvent {

    public PrepareEvent() {
        super(208);
    }
}
