package app.live.player2;

/**
 * The feed room preview's video player, as its listeners name it.
 */
public interface VideoPlayer {

    /** A listener of the player for one feed item (see app.feed.room.FeedPlayListener). */
    interface Listener {
    }
}
