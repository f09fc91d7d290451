/*
 * Gives SSViewPager a swipe switch with the same logic as SwipeControlledViewPager. While
 * mSwipeEnabled is false, intercept and touch both return false without calling ViewPager, so
 * children keep the gesture and the pager does not page. While it is true, which is the initial
 * value, events pass to the exception-guarded handling in SSViewPager.
 */
package com.bytedance.ies.uikit.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeViewPager extends SSViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean mSwipeEnabled = true;

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 110062);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Returning false before super means the intercept logic in ViewPager never sees the
        // event.
        if (!this.mSwipeEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 110063);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (!this.mSwipeEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The flag is checked on every event, so a change applies from the next touch event on.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.mSwipeEnabled = enabled;
    }
}
