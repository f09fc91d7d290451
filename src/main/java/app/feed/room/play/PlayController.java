package app.feed.room.play;

/**
 * The play controller of a feed room, as its callbacks name it.
 */
public interface PlayController {

    /** A callback of one room's play on the feed (see app.feed.room.PlayStateListener). */
    interface PlayCallback {
    }
}
