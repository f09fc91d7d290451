/*
 * ViewPager that ignores swipes. It reports that it cannot scroll horizontally, never consumes or
 * intercepts touches, and claims every accessibility action as handled without acting on it. Pages
 * therefore change only through setCurrentItem calls, and the one-argument form switches without
 * animation.
 */
package com.ss.android.ugc.aweme.theater.ui.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 拦截水平滚动视频
 *
 */
public class InterceptHorizontallyScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InterceptHorizontallyScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Views that ask whether this pager can scroll horizontally are told no, so they don't
        // hand horizontal drags to it.
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (PatchProxy.proxy(new Object[]{new Integer(item), new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 141270).isSupported) {
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 141271).isSupported) {
            return;
        }
        // Always passes false, so the page jumps without a smooth scroll even after the first
        // layout.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Returns true without calling super, so accessibility page-scroll actions report success
        // but do nothing.
        return true;
    }

    // 屏蔽左右划切换tab
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so child views keep all touch events, including horizontal drags.
        return false;
    }
}
