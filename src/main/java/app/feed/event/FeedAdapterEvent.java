package app.feed.event;

/** A change to a list shown over the feed: type 1 removes the row at {@link #position}. */
public class FeedAdapterEvent {
    public final int type;
    public final int position;

    public FeedAdapterEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
