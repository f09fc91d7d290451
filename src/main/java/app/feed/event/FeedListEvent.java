package app.feed.event;

/**
 * Names the list page that a feed was opened from: the detail page keeps the page name, the
 * profile page the tag.
 */
public class FeedListEvent {
    public final String pageName;
    public final String tag;

    public FeedListEvent(String pageName, String tag) {
        this.pageName = pageName;
        this.tag = tag;
    }
}
