package app.live.seat;

/**
 * Wraps a jump to another room that should keep the way back to the room being left: the room's
 * notify widget (BackToRoomHandler) attaches the return data and reposts the request.
 */
public class NavigationEvent {
    public final ActivityJumpRequest request;

    public NavigationEvent(ActivityJumpRequest request) {
        this.request = request;
    }
}
