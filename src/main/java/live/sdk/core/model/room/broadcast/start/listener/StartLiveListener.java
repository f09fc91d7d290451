package live.sdk.core.model.room.broadcast.start.listener;

/** A listener the start-live manager keeps while a room page is open. */
public interface StartLiveListener {
}
