package app.feed.types.refresh;

/**
 * What the feed panels and list fragments hold of their pull-to-refresh layout: they only show or
 * stop its spinner.
 */
public interface SwipeRefreshHolder {
    void setRefreshing(boolean refreshing);
}
