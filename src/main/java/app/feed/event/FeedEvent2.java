package app.feed.event;

/**
 * An action on the feed, posted on the event bus or handed to a feed panel: its type (for
 * example 10 back, 11 send a comment, 13 digg changed, 19 open a mentioned user, 29 unfollow the
 * shown author) and the value it carries (an aweme, an id or a text).
 */
public class FeedEvent2 {
    public final int type;
    public final Object data;
    /** How the action was started (for example "click"), reported with it; null when not told. */
    public String enterMethod;

    public FeedEvent2(int type) {
        this(type, null);
    }

    public FeedEvent2(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /** The carried value; the same as {@link #data}. */
    public Object getParam() {
        return data;
    }
}
