package com.ss.android.ugc.aweme.feed.widget;

import app.feed.types.refresh.SwipeRefreshHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The pull-to-refresh layout around a feed's pager: a pull refreshes only on the pager's first
 * page, and no touch is taken while the panel turns touching off (a menu is open).
 */
public class FeedSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshHolder {
    public boolean canTouch = true;
    public ViewPager2 viewPager;

    public FeedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean canChildScrollUp() {
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            return true;
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canTouch && super.onTouchEvent(ev);
    }
}
