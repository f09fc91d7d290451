package app.feed.lifecycle;

/**
 * Told by a feed's load-more layout that the user pulled past the end of the list, to load more.
 */
public interface AwemeListHost {
    void onLoadMore();
}
