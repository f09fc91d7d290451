/*
 * Player event of type 213 that stores its first constructor argument as errorMessage.
 */
package app.video.event;

public class ErrorEvent extends PlayerEvent {

    public String errorMessage;

    public ErrorEvent(String seekType, com.ss.ttvideoengine.utils.Error error) {
        super(213);
        this.errorMessage = seekType;
    }
}
