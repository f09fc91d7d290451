package app.refresh;

import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;

import app.feed.types.refresh.SwipeRefreshHolder;

/** Drives the spinner of a feed's pull-to-refresh layout (none without a layout). */
public class SwipeRefreshDecorator implements SwipeRefreshHolder {
    public final FeedSwipeRefreshLayout refreshLayout;

    public SwipeRefreshDecorator(FeedSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }
}
