/*
 * A ViewPager that ignores every touch. Both touch hooks return false, so it neither takes
 * gestures from its children nor responds to them, and swiping cannot move pages. The constructor
 * lets children draw past their bounds and removes edge fading.
 */
package com.bytedance.android.live.renberex.multianchor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomAnchorLinkViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RandomAnchorLinkViewPager(Context context,
                                     AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19119).isSupported) {
            return;
        }
        setClipChildren(false);
        setFadingEdgeLength(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 19120).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves every gesture to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
