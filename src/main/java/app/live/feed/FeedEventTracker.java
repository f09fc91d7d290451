package app.live.feed;

/**
 * The tracker of a feed's load events that a drawer feed data source may be given. The drawer
 * feed repository builds its sources without one (it passes null) and the sources read nothing
 * from it.
 */
public interface FeedEventTracker {
}
