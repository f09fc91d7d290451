package app.feed.room;

/**
 * The starting values of one feed view model, as its host page (a BaseFeedFragment) gives them:
 * the feed's id (its request path, getTrackingTag) and style (getSubtitle), its page size
 * (getRequestCount) and how many items ahead it loads the next page (getPreloadCount), and the id that keys its list (getLastId).
 */
public interface FeedDataParams {
    int getPreloadCount();

    int getRequestCount();

    String getSubtitle();

    String getTrackingTag();

    long getLastId();
}
