package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout around a feed's pager. */
public class FeedSwipeRefreshLayout extends SwipeRefreshLayout {
    public FeedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
