package live.sdk.core.room.chat.state;

/** Whether the page's room is active (started and not left). */
public class RoomStateHolder {
    private volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
