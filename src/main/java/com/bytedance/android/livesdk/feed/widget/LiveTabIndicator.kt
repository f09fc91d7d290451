/*
 * Shows drawer tabs as a horizontally scrolling row of text views, one per DrawerItem. setTitles
 * rebuilds the whole row from a list and selects the first tab. A click selects that tab by its
 * index and then tells the listener. Selection is shown through isSelected and opacity.
 */
package com.bytedance.android.livesdk.feed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.live.sdk.core.feed.room.DrawerItem

open class LiveTabIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(item: DrawerItem)
    }

    private val tabsContainer = LinearLayout(context)

    private val titles = ArrayList<DrawerItem>()

    private var tabListener: OnTabSelectedListener? = null

    init {
        // The scroll bar is hidden, so the row scrolls without an indicator.
        isHorizontalScrollBarEnabled = false
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabsContainer.gravity = Gravity.CENTER_VERTICAL
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTabClickListener(listener: OnTabSelectedListener?) {
        this.tabListener = listener
    }

    fun setTitles(items: List<DrawerItem>?) {
        titles.clear()
        // A null list leaves titles empty, so every tab is removed.
        items?.let { titles.addAll(it) }
        tabsContainer.removeAllViews()
        // Converts 12 dp to pixels with the screen density; at a density of 3 this gives 36 px on
        // each side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        titles.forEachIndexed { index, item ->
            val tab = TextView(context)
            tab.text = item.title
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setTextColor(Color.WHITE)
            // The closure keeps the index and item from this build. A later setTitles removes
            // these views, so stale clicks cannot reach a new list.
            tab.setOnClickListener {
                selectTab(index)
                tabListener?.onTabSelected(item)
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // -1 matches no child, so an empty list selects nothing.
        selectTab(if (titles.isEmpty()) -1 else 0)
    }

    fun selectTab(index: Int) {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i)
            // The selected tab is fully opaque and every other tab is drawn at 0.6 alpha.
            tab.isSelected = i == index
            tab.alpha = if (i == index) 1f else 0.6f
        }
    }
}
