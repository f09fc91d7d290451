package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ui.lazypager.SwipeViewPager;

/**
 * The home feed pager: one page can be closed to dragging (setDisabledPageByDrag), so a swipe
 * toward it does not move the pager; -1 opens every page again. Taps on the tabs still reach it.
 */
public class FlippableViewPager extends SwipeViewPager {
    private int disabledPage = -1;
    private float downX;

    public FlippableViewPager(Context context) {
        super(context);
    }

    public FlippableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisabledPageByDrag(int page) {
        this.disabledPage = page;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blocksDrag(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocksDrag(ev)) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /** A move toward the disabled page: right goes to the page before, left to the page after. */
    private boolean blocksDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        if (disabledPage < 0 || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dx = ev.getX() - downX;
        if (dx == 0) {
            return false;
        }
        int target = dx > 0 ? getCurrentItem() - 1 : getCurrentItem() + 1;
        return target == disabledPage;
    }
}
