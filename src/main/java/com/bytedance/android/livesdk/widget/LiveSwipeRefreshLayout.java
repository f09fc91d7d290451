/*
 * Extends the pull-to-refresh layout so that a vertical pager and a child view can keep horizontal
 * and short vertical moves. When viewPager and childView are both set, onInterceptTouchEvent
 * tracks each gesture from its down event and declines to intercept a mostly horizontal move above
 * the child's bottom edge, or a vertical move under touchSlop + 100 pixels; otherwise it defers to
 * the superclass. disallowIntercept, set by either setter, turns interception off until
 * dispatchTouchEvent sees the gesture end.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.touch.TouchInterceptControl;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

import androidx.core.view.ViewConfigurationCompat;

public class LiveSwipeRefreshLayout extends SwipeRefreshLayout implements TouchInterceptControl {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int activePointerId;
    public View childView;
    public float downX;
    public float downY;
    public float lastY;
    public float lastX;
    public int touchSlop;
    public boolean horizontalSwipe;
    /**
     * Cleared by dispatchTouchEvent at the end of each gesture.
     */
    public boolean disallowIntercept = false;

    public LiveVerticalViewPager viewPager;

    public LiveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 87399).isSupported) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            // The platform paging slop drives both the horizontal test and the vertical threshold
            // in onInterceptTouchEvent.
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
            horizontalSwipe = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 87397);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = ev.getAction();
        boolean dispatchResult = super.dispatchTouchEvent(ev);
        // Actions 3, 1 and 7 are ACTION_CANCEL, ACTION_UP and ACTION_HOVER_MOVE; the flag is
        // cleared only after the superclass has handled the event, so it still applies to that
        // event.
        if (action == 3 || action == 1 || action == 7) {
            disallowIntercept = false;
        }
        return dispatchResult;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 87398);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (disallowIntercept) {
            return false;
        }
        try {
            if (viewPager == null || childView == null) {
                return super.onInterceptTouchEvent(ev);
            }
            float x;
            float y;
            float yDiff;
            float newX;
            int action = ev.getAction();
            switch (action) {
                case 0:
                    downX = ev.getX();
                    lastX = downX;
                    downY = ev.getY();
                    lastY = downY;
                    horizontalSwipe = false;
                    activePointerId = ev.getPointerId(0);
                    break;
                case 2:
                    // Once a gesture counts as horizontal, every later move returns false until
                    // the next down resets the flag.
                    if (!horizontalSwipe) {
                        int pointerIndex = ev.findPointerIndex(activePointerId);
                        x = ev.getX(pointerIndex);
                        float xDiff = Math.abs(x - lastX);
                        y = ev.getY(pointerIndex);
                        yDiff = Math.abs(y - lastY);
                        if (viewPager != null && childView != null) {
                            // a mostly horizontal move inside the child is left to the pager
                            if (!(x - lastX > 0.0f && viewPager.getCurrentItem() == 0) && xDiff > ((float) touchSlop) && xDiff * 0.5f > yDiff && ((float) childView.getBottom()) > y) {
                                horizontalSwipe = true;
                                return false;
                            }
                            // Vertical moves under touchSlop + 100 px are not intercepted, e.g.
                            // 116 px with a slop of 16.
                            if (yDiff < (float) (touchSlop + 100)) {
                                return false;
                            }
                            // Beyond that threshold, lastX is pinned touchSlop away from the down
                            // point on the side of travel, and lastY to the current y, before the
                            // superclass decides.
                            if (x - downX > 0.0f) {
                                newX = ((float) touchSlop) + downX;
                            } else {
                                newX = downX - ((float) touchSlop);
                            }
                            lastX = newX;
                            lastY = y;
                        }
                        break;
                    }
                    return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Forwards the request only to the parent, without calling the superclass, so this layout's
     * own interception stays governed by disallowIntercept; any Throwable, such as a missing
     * parent, is ignored.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        if (!PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 87400).isSupported) {
            try {
                getParent().requestDisallowInterceptTouchEvent(b);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Same effect as setDisallowInterceptTouchEvent; both last until dispatchTouchEvent sees the
     * gesture end.
     */
    @Override
    public void setDisallowInterceptOnce(boolean b) {
        disallowIntercept = b;
    }

    public void setDisallowInterceptTouchEvent(boolean b) {
        disallowIntercept = b;
    }
}
