package app.live.room.callback

/**
 * The stages of a live room session, from a fresh session to the end of the live: a session is
 * INITIALIZED, PREPARING (or PREPARING_WITH_PRE_SHOW while a pre-show plays), PREPARED once the room
 * is entered, LIVE_STARTED when the interaction starts and LIVE_FINISHED when the live ends. IDLE is
 * a session that has nothing to play; DETACHED a room screen that holds no session.
 */
enum class RoomStatus {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARING_WITH_PRE_SHOW,
    PREPARED,
    LIVE_STARTED,
    LIVE_FINISHED,
    DETACHED
}
