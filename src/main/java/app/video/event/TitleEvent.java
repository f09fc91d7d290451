/*
 * Player event of type 211 whose title stays null until a caller sets it.
 */
package app.video.event;

public class TitleEvent extends PlayerEvent {

    public String title;

    public TitleEvent() {
        super(211);
    }
}
