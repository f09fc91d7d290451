/*
 * Wraps the support-library ViewPager so that an Exception thrown inside its touch handling does
 * not escape. Both the intercept and touch callbacks first offer the call to the patch proxy. They
 * then delegate to ViewPager, and if that throws, they print the stack trace and return false, so
 * the event counts as neither intercepted nor consumed. The swipe-switch subclasses reach these
 * guarded callbacks through super.
 */
package com.bytedance.ies.uikit.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SSViewPager extends ViewPager {

    /**
     * PatchProxy.proxy reads this static field together with each method's numeric id; when the
     * result reports isSupported, that result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SSViewPager(Context context) {
        super(context);
    }

    public SSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 110058);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Only Exception is caught here; an Error still propagates to the caller.
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 110059);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
