/*
 * ViewPager that catches exceptions thrown by the base touch handling, logs them and reports the
 * event as unhandled instead of letting it propagate. Both touch overrides first ask Robust's
 * PatchProxy whether a loaded patch supplies the result, and return that result directly when it
 * does.
 */
package com.bytedance.android.live.uikit.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SSViewPager extends ViewPager {
    /**
     * Static, so one patch redirect is shared by every pager instance and consulted at the start
     * of each override.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33577);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 33578);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
