/*
 * Extends a SwipeRefreshLayout so that horizontal swipes on a bound ViewPager or RecyclerView are
 * not taken as pull-to-refresh. Once a ViewPager with its content view, or a RecyclerView, is set,
 * onInterceptTouchEvent records the down point. On each move it then classes the gesture as
 * horizontal, which is marked in isBeingDragged and left to the child for the rest of the gesture,
 * or as vertical. Only clearly vertical moves reach the base class. With no bound view, the base
 * behavior applies unchanged.
 */
package com.bytedance.android.livesdk.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import androidx.core.view.ViewConfigurationCompat;

public class BannerSwipeRefreshLayout extends SwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    public int touchSlop;
    public int activePointerId;
    public boolean isBeingDragged;
    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public View contentView;

    public interface BannerLayoutListener {
        void onViewPagerBound(ViewPager viewPager, View view);

        void onRecyclerViewBound(RecyclerView recyclerView);
    }

    public BannerSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new ArrayList<>();
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57774).isSupported) {
            // Uses Android's paging touch slop, which is larger than the ordinary slop, as the
            // horizontal threshold.
            this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
            this.isBeingDragged = false;
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 57773);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean z = false;
        try {
            // Without a ViewPager plus content view, or a RecyclerView, no custom handling is
            // done.
            if ((this.viewPager == null || this.contentView == null) && this.recyclerView == null) {
                return super.onInterceptTouchEvent(motionEvent);
            }
            int action = motionEvent.getAction();
            // Only down (0) and move (2) get custom handling; up, cancel and the others go
            // straight to the base class.
            if (action != 0) {
                if (action != 2) {
                    return super.onInterceptTouchEvent(motionEvent);
                }
                // Once a gesture is classed horizontal, every later move is left to the child
                // until the next down clears the flag.
                if (this.isBeingDragged) {
                    return false;
                }
                // activePointerId comes from the first pointer at down; an invalid index makes
                // getX throw IllegalArgumentException, which the catch turns into no interception.
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                float x = motionEvent.getX(findPointerIndex);
                float abs = Math.abs(x - this.lastX);
                float y = motionEvent.getY(findPointerIndex);
                float abs2 = Math.abs(y - this.lastY);
                ViewPager viewPager2 = this.viewPager;
                if (viewPager2 != null && this.contentView != null) {
                    // Rightward moves on page 0 skip the horizontal test and fall through to the
                    // vertical check.
                    if (x - this.lastX > 0.0f && viewPager2.getCurrentItem() == 0) {
                        Log.i("onInterceptTouchEvent", "do nothing");
                    } else if (abs > ((float) this.touchSlop) && abs * 0.5f > abs2 && ((float) this.contentView.getBottom()) > y) {
                        this.isBeingDragged = true;
                        return false;
                    }
                    // A vertical move must exceed the slop plus 100 pixels before refresh may
                    // intercept; with slop 16 that is 116.
                    if (abs2 < ((float) (this.touchSlop + 100))) {
                        return false;
                    }
                    // Rebases lastX to one slop past the down point in the move's direction, e.g.
                    // downX 100 moving right gives 116, and lastY to the current y, so the next
                    // move is measured from here.
                    this.lastX = x - this.downX > 0.0f ? this.downX + this.touchSlop : this.downX - this.touchSlop;
                    this.lastY = y;
                } else if (this.recyclerView != null) {
                    // Same horizontal test as the pager branch, but the leftmost exception is
                    // getScrollX() == 0 and the bound is the RecyclerView's bottom; the flag is
                    // rewritten on every move.
                    if (!(x - this.lastX > 0.0f && this.recyclerView.getScrollX() == 0) && abs > ((float) this.touchSlop) && abs * 0.5f > abs2 && ((float) this.recyclerView.getBottom()) > y) {
                        z = true;
                    }
                    this.isBeingDragged = z;
                    if (z) {
                        return false;
                    }
                    if (abs2 < ((float) (this.touchSlop + 100))) {
                        return false;
                    }
                    this.lastX = x - this.downX > 0.0f ? this.downX + this.touchSlop : this.downX - this.touchSlop;
                    this.lastY = y;
                }
                // Only a move that passed its branch's vertical threshold gets here.
                return super.onInterceptTouchEvent(motionEvent);
            }
            // Down resets the start and last points and the horizontal flag, and tracks the first
            // pointer.
            this.lastX = motionEvent.getX();
            this.lastY = motionEvent.getY();
            this.downX = this.lastX;
            this.downY = this.lastY;
            this.isBeingDragged = false;
            this.activePointerId = motionEvent.getPointerId(0);
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException in this method, such as one from a bad pointer index,
            // means no interception.
            return false;
        }
    }
}
