package com.bytedance.android.livesdk.chatroom.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

/**
 * The live feeds' pull-to-refresh layout. Its callers read {@code refreshing} right after
 * setRefreshing, and while a pull is running: the field follows both.
 */
public class DoubleBallSwipeRefreshLayout extends SwipeRefreshLayout {
    public boolean refreshing;

    public DoubleBallSwipeRefreshLayout(Context context) {
        super(context);
    }

    public DoubleBallSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        this.refreshing = refreshing;
    }

    @Override
    public void setOnRefreshListener(@Nullable androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener(null);
            return;
        }
        // A user pull starts the spinner without setRefreshing; the flag is set before the listener runs.
        super.setOnRefreshListener(() -> {
            refreshing = true;
            listener.onRefresh();
        });
    }
}
