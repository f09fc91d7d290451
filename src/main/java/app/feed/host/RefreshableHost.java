package app.feed.host;

/** The page behind a feed panel that loads the next page of the feed when the panel asks. */
public interface RefreshableHost {
    /** Requests the next page; false when no request was sent. */
    boolean loadMore();
}
