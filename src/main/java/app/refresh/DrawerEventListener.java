package app.refresh;

import android.view.View;

import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;

/**
 * The pull-to-refresh helper of a feed panel: it keeps the panel's layout and refresh layout, and
 * update() ends a running pull-to-refresh once the feed load has finished.
 */
public class DrawerEventListener {
    public final View layout;
    public final FeedSwipeRefreshLayout refreshLayout;

    private DrawerEventListener(View layout, FeedSwipeRefreshLayout refreshLayout) {
        this.layout = layout;
        this.refreshLayout = refreshLayout;
    }

    public static DrawerEventListener create(View layout, FeedSwipeRefreshLayout refreshLayout) {
        return new DrawerEventListener(layout, refreshLayout);
    }

    /** The load finished: the spinner stops (nothing without a helper). */
    public static void update(DrawerEventListener helper) {
        if (helper != null && helper.refreshLayout != null && helper.refreshLayout.isRefreshing()) {
            helper.refreshLayout.setRefreshing(false);
        }
    }
}
