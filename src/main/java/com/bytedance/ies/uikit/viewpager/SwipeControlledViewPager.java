/*
 * Adds an on/off switch for swiping to SSViewPager. While mSwipeEnabled is false, both touch
 * callbacks return false before reaching ViewPager, so the pager neither takes drags from its
 * children nor pages by itself. While it is true, events go on to SSViewPager's exception-guarded
 * handling. The flag starts as true.
 */
package com.bytedance.ies.uikit.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeControlledViewPager extends SSViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean mSwipeEnabled = true;

    public SwipeControlledViewPager(Context context) {
        super(context);
    }

    public SwipeControlledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 110060);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Declining to intercept leaves the whole gesture to child views.
        if (!this.mSwipeEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 110061);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Returning false means the pager does not consume the event, so it goes back up to the
        // parent.
        if (!this.mSwipeEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The new value is read on the next dispatched event, so a drag already under way stops
     * reaching ViewPager's handlers from then on.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.mSwipeEnabled = enabled;
    }
}
