package live.sdk.common.room.chat.loader;

/**
 * The play state of the room page: whether the page is resumed, and whether it was released when
 * the page was destroyed.
 */
public class RoomStateController {
    private boolean resumed;
    private boolean released;

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void release() {
        released = true;
        resumed = false;
    }
}
