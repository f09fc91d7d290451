/*
 * Player event fixed to type code 300, with no fields of its own.
 */
package app.video.event;

public class FlagsEvent extends PlayerEvent {

    public FlagsEvent(boolean shouldResume, boolean ignoreMobile) {
        super(300);
    }
}
