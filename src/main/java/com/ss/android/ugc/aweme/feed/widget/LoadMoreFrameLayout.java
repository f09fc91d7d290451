package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.lifecycle.AwemeListHost;

/**
 * Wraps a feed's vertical pager: a swipe up on the last page asks its {@link AwemeListHost} for
 * more, while a spinner at the bottom shows the request. After "no more" or an error it asks
 * again only once {@link #reset()} is called.
 */
public class LoadMoreFrameLayout extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_ERROR = 3;

    /** Told when the wrapped pager is scrolled; nothing needs to be overridden. */
    public interface OnScrolledListener {
        default void onScrolled(int dy) {
        }
    }

    public ViewPager2 viewPager;
    public SwipeRefreshLayout refreshLayout;
    public int state = STATE_IDLE;
    /** The name of the feed, for logs. */
    public String label;
    private AwemeListHost loadMoreListener;
    private OnScrolledListener onScrolledListener;
    private final ProgressBar progressBar;
    private final int touchSlop;
    private float downY;

    public LoadMoreFrameLayout(Context context) {
        this(context, null);
    }

    public LoadMoreFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setLoadMoreListener(AwemeListHost listener) {
        this.loadMoreListener = listener;
    }

    public void setOnScrolledListener(OnScrolledListener listener) {
        this.onScrolledListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showNoMore() {
        setState(STATE_NO_MORE);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    /** Back to idle: the next swipe up on the last page asks for more again. */
    public void reset() {
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        progressBar.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getY();
                if (onScrolledListener != null) {
                    onScrolledListener.onScrolled((int) dy);
                }
                if (dy > touchSlop && isOnLastPage()) {
                    triggerLoadMore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isOnLastPage() {
        if (viewPager == null) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        return adapter != null && adapter.getItemCount() > 0
                && viewPager.getCurrentItem() >= adapter.getItemCount() - 1;
    }

    private void triggerLoadMore() {
        if (state != STATE_IDLE || loadMoreListener == null) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        showLoading();
        loadMoreListener.onLoadMore();
    }
}
