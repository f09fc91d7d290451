/*
 * Player event fixed to type code 216, with no fields of its own.
 */
package app.video.event;

public class SizeEvent extends PlayerEvent {

    public SizeEvent(int width, int height) {
        super(216);
    }
}
