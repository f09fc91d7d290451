package com.bytedance.android.live.liveinteract.plantform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the link panels whose paging by touch is asked of a callback on every touch event;
 * page changes made in code are not affected.
 */
public class LinkNoScrollViewPager extends ViewPager {

    /**
     * Answers whether the user may swipe to another page now.
     */
    public interface ScrollEnableCallback {
        boolean canSwipePage();
    }

    private ScrollEnableCallback scrollEnable;

    public LinkNoScrollViewPager(Context context) {
        super(context);
    }

    public LinkNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(ScrollEnableCallback callback) {
        scrollEnable = callback;
    }

    private boolean canSwipe() {
        return scrollEnable == null || scrollEnable.canSwipePage();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canSwipe() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canSwipe() && super.onTouchEvent(event);
    }
}
