/*
 * Estimates the vertical scroll offset of a list from item heights recorded after each layout.
 * onLayoutCompleted stores the heights of the visible items in a shared map, keyed by adapter
 * position. computeVerticalScrollOffset adds up the stored heights of the items above the first
 * visible one, then subtracts that item's top. Items never laid out count as zero.
 */
package com.bytedance.android.livesdk.dynamic.util

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OffsetLinearLayoutManager (context: Context) : LinearLayoutManager(context) {
    /**
     * Entries are only added or overwritten, never removed.
     */
    private val heightMap = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 57545).isSupported) {
            return;
        }
        super.onLayoutCompleted(state)

        val firstVisPos = findFirstVisibleItemPosition()
        val lastVisPos = findLastVisibleItemPosition()
        // A negative position means no item is visible.
        if (firstVisPos < 0 || lastVisPos < 0 || lastVisPos < firstVisPos) {
            return
        }
        // The range includes lastVisPos, so the last visible item's height is recorded in
        // this pass.
        for (i in firstVisPos..lastVisPos) {
            // heights are keyed by adapter position, so look the view up by position
            findViewByPosition(i)?.let { heightMap[i] = it.height }
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 57546)
        if (proxy.isSupported) {
            return (proxy.result as Int)
        }
        if (childCount == 0)
            return 0
        return try {
            val firstVisPos = findFirstVisibleItemPosition()

            val visibleItem = findViewByPosition(firstVisPos)
            var heightSum = 0
            for (i in 0 until firstVisPos) {
                heightSum += heightMap[i] ?: 0
            }
            // With heights 100 and 120 stored for positions 0 and 1, and item 2 first visible at
            // top -30, the offset is 220 + 30 = 250.
            heightSum - (visibleItem?.top ?: 0)
        } catch (e: Exception) {
            0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
