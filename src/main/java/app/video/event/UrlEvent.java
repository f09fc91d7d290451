/*
 * Player event of type 212 whose url stays null until a caller sets it.
 */
package app.video.event;

public class UrlEvent extends PlayerEvent {

    public String url;

    public UrlEvent() {
        super(212);
    }
}
