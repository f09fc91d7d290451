package app.playback.progress;

/** The answer of a room status check (LiveServiceApiImpl.asyncCheckRoomStatus). */
public interface CheckRoomCallback {
    /** The room's status: whether it is live. */
    void onResult(boolean alive);

    /** No status came back (an empty answer or a network error). */
    void onFailed();
}
