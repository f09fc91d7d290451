package app.feed.room;

import app.feed.room.data.FeedDataKey;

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

    /** The key of the feed's list (style, id, list id), as BaseFeedTabFragment keys the tab. */
    default FeedDataKey feedDataKey() {
        return FeedDataKey.create(getSubtitle(), getTrackingTag(), getLastId());
    }
}
