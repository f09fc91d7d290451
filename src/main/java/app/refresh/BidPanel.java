package app.refresh;

import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;

/** The full-screen feed panel's handle on its pull-to-refresh spinner (see SwipeRefreshDecorator). */
public class BidPanel extends SwipeRefreshDecorator {
    public BidPanel(FeedSwipeRefreshLayout refreshLayout) {
        super(refreshLayout);
    }
}
