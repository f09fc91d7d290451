package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout, on androidx's SwipeRefreshLayout. Its own OnRefreshListener
 * (an androidx listener) lets callers name the listener through this class.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    /** Told when the user pulled to refresh. */
    public interface OnRefreshListener extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
