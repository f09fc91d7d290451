package app.live.room.state;

/** Observes a room page's state; it has no callbacks of its own yet. */
public interface RoomStateObserver {
}
