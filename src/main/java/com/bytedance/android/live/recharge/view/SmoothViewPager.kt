/*
 * Wraps a ViewPager whose swiping can be switched off. While canSwipe is false, all four overrides
 * return false. The pager then neither intercepts nor consumes touches and reports that it cannot
 * scroll, so events pass on to other views. setCanSwipe toggles this at any time.
 */
package com.bytedance.android.live.recharge.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.bytedance.android.live.uikit.viewpager.SSViewPager

/**
 * 可禁止左右滑动的 ViewPager
 */
class SmoothViewPager(context: Context, attrs: AttributeSet) : SSViewPager(context, attrs) {
    class PagerScroller protected constructor() : Scroller(null) {

    }

    private var pagerScroller: PagerScroller? = null
    private var canSwipe = true

    fun setMPagerScroller(scroller: PagerScroller?) {
        pagerScroller = scroller
    }

    val mPagerScroller: PagerScroller?
        get() = null

    public override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Returning canSwipe in the else branch always returns false.
        return if (canSwipe) super.canScroll(v, checkV, dx, x, y) else canSwipe
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (canSwipe) super.canScrollHorizontally(direction) else canSwipe
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (canSwipe) super.onInterceptTouchEvent(event) else canSwipe
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (canSwipe) super.onTouchEvent(event) else canSwipe
    }

    fun setCanSwipe(canSwipe: Boolean) {
        this.canSwipe = canSwipe
    }
}
