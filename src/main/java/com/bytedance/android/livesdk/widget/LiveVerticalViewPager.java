package com.bytedance.android.livesdk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * The live room's pager, paging vertically: pages slide up and down, and a vertical swipe turns
 * the page (the touch's axes are swapped before the horizontal pager sees them).
 */
public class LiveVerticalViewPager extends ViewPager {

    private boolean canScroll = true;

    private OnReachEdgeListener onReachEdgeListener;

    private float downY;

    private app.live.sdk.core.track.TouchInterceptListener touchInterceptListener;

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

    /** While false, the user's swipes don't turn the page (AutoPageChangeManager, anti-addiction). */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Turns to the page next to the current one by a fake drag that lasts durationMs. */
    public void setCurrentItemWithDuration(int item, int durationMs) {
        if (getWidth() <= 0 || Math.abs(item - getCurrentItem()) != 1 || !beginFakeDrag()) {
            setCurrentItem(item, true);
            return;
        }
        final float distance = (item > getCurrentItem() ? -1 : 1) * getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, distance);
        animator.setDuration(durationMs);
        final float[] last = {0f};
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            if (isFakeDragging()) {
                fakeDragBy(value - last[0]);
            }
            last[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFakeDragging()) {
                    endFakeDrag();
                }
            }
        });
        animator.start();
    }

    /**
     * A listener that sees each touch first and takes over the slide gesture: while it is set, the
     * pager turns no page by touch (the page's views still get their touches).
     */
    public void setTouchInterceptListener(app.live.sdk.core.track.TouchInterceptListener listener) {
        this.touchInterceptListener = listener;
    }

    public void setOnReachEdgeListener(OnReachEdgeListener listener) {
        this.onReachEdgeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchInterceptListener != null) {
            touchInterceptListener.dispatchTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && onReachEdgeListener != null && canScroll) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && getCurrentItem() == 0) {
                onReachEdgeListener.onReachFirst();
            } else if (-dy > slop && getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
                onReachEdgeListener.onReachLast();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll || touchInterceptListener != null) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || touchInterceptListener != null) {
            return false;
        }
        return super.onTouchEvent(swapXY(event));
    }

    public interface OnReachEdgeListener {
        void onReachFirst();

        void onReachLast();
    }

    public interface TouchInterceptor {
        boolean interceptTouchEvent(MotionEvent ev);

        boolean isIntercepting();
    }

    static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
