package app.live.sdk.feature.chatroom.enter;

/**
 * A preload made for one room before its page is entered; the live play page reuses it only for
 * the room it was made for.
 */
public class PreloadRequest {
    public final long roomId;

    public PreloadRequest(long roomId) {
        this.roomId = roomId;
    }
}
