package app.feed.callback;

/**
 * The page that a feed panel (FollowFeedPanel) works for: the panel shows a refreshed list only
 * while the page can take it.
 */
public interface PanelCallback {
    boolean refreshAvailable();
}
