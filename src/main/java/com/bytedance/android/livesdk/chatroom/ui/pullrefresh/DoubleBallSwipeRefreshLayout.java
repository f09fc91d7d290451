package com.bytedance.android.livesdk.chatroom.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

/**
 * The live feeds' pull-to-refresh layout. Whether it is refreshing (after setRefreshing, or while a
 * user's pull runs) is the base layout's isRefreshing().
 */
public class DoubleBallSwipeRefreshLayout extends SwipeRefreshLayout {
    public DoubleBallSwipeRefreshLayout(Context context) {
        super(context);
    }

    public DoubleBallSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
