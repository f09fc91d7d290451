package app.feed.event;

/**
 * A "not interested" action from a feed card's menu: posted while it is pending and again with
 * its result. {@code source} is the feed it came from, so only that feed reacts to the result.
 */
public class DislikeEvent {
    /** True while the request runs. */
    public final boolean pending;
    /** Whether it went through. */
    public final boolean result;
    /** The kind of list the card was on (2 for the detail page). */
    public final int type;
    public final String source;

    public DislikeEvent(boolean pending, boolean result, int type, String source) {
        this.pending = pending;
        this.result = result;
        this.type = type;
        this.source = source;
    }
}
