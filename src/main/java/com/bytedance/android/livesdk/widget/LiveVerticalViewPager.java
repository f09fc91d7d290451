package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The live room's pager, paging vertically: pages slide up and down, and a vertical swipe turns
 * the page (the touch's axes are swapped before the horizontal pager sees them).
 */
public class LiveVerticalViewPager extends ViewPager {

    public LiveVerticalViewPager(Context context) {
        this(context, null);
    }

    public LiveVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
        }
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

    static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
