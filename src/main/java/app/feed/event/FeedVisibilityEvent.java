package app.feed.event;

/**
 * Posted when a panel over the feed (the comment panel) comes up or goes: 1 while it covers the
 * feed, 0 when it is gone.
 */
public class FeedVisibilityEvent {
    public final int state;

    public FeedVisibilityEvent(int state) {
        this.state = state;
    }
}
