/*
 * A horizontal scroll strip of text tabs, one per page of the bound ViewPager, with a 2 dp white
 * bar under the current tab. setViewPager moves the page listener from the old pager to the new
 * one and rebuilds the tabs. When a page is selected, the listener dims the old tab, brightens the
 * new one, scrolls the new one to the middle and redraws the bar. Clicking a tab sets the pager's
 * item, which comes back through that same listener. The tabs must be rebuilt with
 * notifyDataSetChanged when the adapter's page count or titles change.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.live.ui2.TabStripLayoutListener
import com.meituan.robust.ChangeQuickRedirect

class LivePagerSlidingTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    @JvmField
    var pager: ViewPager? = null

    /**
     * The index of the tab with the bar; rebuilding the tabs does not reset it.
     */
    @JvmField
    var currentPosition: Int = 0

    private val tabsContainer = LinearLayout(context)

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * 2 dp in pixels, drawn along the bottom edge.
     */
    private val indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The old tab has to be dimmed before currentPosition is overwritten, or its index is
            // lost.
            setTabSelected(this@LivePagerSlidingTabStrip, currentPosition, false)
            currentPosition = position
            setTabSelected(this@LivePagerSlidingTabStrip, position, true)
            scrollToChild(this@LivePagerSlidingTabStrip, position, 0)
            invalidate()
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        setWillNotDraw(false)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Unhooks the old pager so its page changes no longer move this strip.
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager?.addOnPageChangeListener(pageListener)
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        // Runs before the null checks, so without a pager or adapter the strip ends up empty.
        tabsContainer.removeAllViews()
        val viewPager = pager ?: return
        val adapter = viewPager.adapter ?: return
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setTextColor(Color.WHITE)
            // Every rebuilt tab starts dimmed, at the same 0.6 that setTabSelected uses for
            // unselected tabs.
            tab.alpha = 0.6f
            // Setting the item triggers onPageSelected, which updates the tab look and the scroll.
            tab.setOnClickListener { viewPager.currentItem = i }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        viewTreeObserver.addOnGlobalLayoutListener(TabStripLayoutListener(this))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no tab at currentPosition, for example an empty strip, no bar is drawn.
        val tab = tabsContainer.getChildAt(currentPosition) ?: return
        // Tab edges are relative to the container, so paddingLeft shifts them into the scroll
        // content; the bar spans the bottom indicatorHeight pixels.
        canvas.drawRect(tab.left.toFloat() + paddingLeft, height - indicatorHeight, tab.right.toFloat() + paddingLeft, height.toFloat(), indicatorPaint)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun setTabSelected(strip: LivePagerSlidingTabStrip, position: Int, selected: Boolean) {
            // A position with no tab is ignored.
            val tab = strip.tabsContainer.getChildAt(position) ?: return
            tab.isSelected = selected
            tab.alpha = if (selected) 1f else 0.6f
            strip.invalidate()
        }

        @JvmStatic
        fun scrollToChild(strip: LivePagerSlidingTabStrip, position: Int, offset: Int) {
            val tab = strip.tabsContainer.getChildAt(position) ?: return
            // Centres the tab: with the tab's left at 500, width 100 and the strip 400 wide, it
            // scrolls to 500 - 150 = 350, which puts the tab at 150..250 on screen; smoothScrollTo
            // clamps at the scroll range.
            strip.smoothScrollTo(tab.left + offset - (strip.width - tab.width) / 2, 0)
        }
    }
}
