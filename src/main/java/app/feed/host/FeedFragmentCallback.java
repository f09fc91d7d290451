package app.feed.host;

/**
 * Marks the feed page that a feed panel keeps as its {@code commentPresenter}: the page that the
 * panel's comment and voice actions belong to.
 */
public interface FeedFragmentCallback {
}
