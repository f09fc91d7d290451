package app.feed.host;

/**
 * Marks the feed page that a feed panel keeps as its {@code commentPresenter}: the page that the
 * panel's comment and voice actions belong to.
 */
public interface FeedFragmentCallback {
    /** Loads the next page of the feed; true when a load was started. */
    boolean loadMore();
}
