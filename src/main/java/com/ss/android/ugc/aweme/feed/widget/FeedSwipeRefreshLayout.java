package com.ss.android.ugc.aweme.feed.widget;

import app.feed.types.refresh.SwipeRefreshHolder;
import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh layout around a feed's pager. */
public class FeedSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshHolder {
    public FeedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
