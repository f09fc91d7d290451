/*
 * Player event fixed to type code 407, with no fields of its own.
 */
package app.video.event;

public class FlagEvent extends PlayerEvent {

    public FlagEvent(boolean ignoreMobile) {
        super(407);
    }
}
