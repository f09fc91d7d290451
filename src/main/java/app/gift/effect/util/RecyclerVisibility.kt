/*
 * Finds the first RecyclerView item whose visible share of its height exceeds a percentage
 * threshold, scanning the layout manager's visible positions either forward or backward. The two
 * public finders only choose the range and its direction; findVisibleItemInRange does the
 * measuring by comparing each item's on-screen rectangle with the RecyclerView's.
 */
package app.gift.effect.util

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 计算RecyclerView中可视item的位置
 */
object RecyclerVisibility {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取范围内第一个可视item的位置
     */
    @JvmStatic
    fun findVisibleItemInRange(
        layoutManager: LinearLayoutManager,
        rvPercentage: RecyclerView,
        perVisible: Int,
        range: Iterable<Int>
    ): Int {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(layoutManager, rvPercentage, perVisible, range),
            null,
            changeQuickRedirect,
            true,
            64851
        )
        if (PROXY.isSupported) {
            return PROXY.result as Int
        }
        // Stays -1 when no position in the range has an attached view or passes the threshold. An
        // empty range, such as -1..-1 when the layout manager reports no visible items, also gives
        // -1.
        var result = -1
        val recyclerViewRect = Rect()
        rvPercentage.getGlobalVisibleRect(recyclerViewRect)
        for (i in range) {
            val local = Rect()
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            itemView.getGlobalVisibleRect(local)
            // An item touching the list's bottom edge is measured from its top down to that edge,
            // and any other item from the list's top down to its bottom. Example: with the list
            // visible from 0 to 1000, a 300-high item showing from 900 to 1000 gives 33. A fully
            // visible item from 200 to 500 gives 166, hence the cap at 100.
            val perVisible2: Int =
                if (local.bottom >= recyclerViewRect.bottom) {
                    ((recyclerViewRect.bottom - local.top) * 100) / itemView.height
                } else {
                    ((local.bottom - recyclerViewRect.top) * 100) / itemView.height
                }

            // 可见比例最多按 100 计算
            if (perVisible2.coerceAtMost(100) > perVisible) {
                // The loop stops at the first position that qualifies in the range's order, so the
                // scan direction decides which item wins.
                result = i
                break
            }
        }
        return result
    }

    /**
     * 获取[rvPercentage]从可见的[layoutManager]中开始遍历，按照可见比例[perVisible] 找到满足条件的第一个Item位置
     */
    @JvmStatic
    fun findFirstVisibleItem(
        layoutManager: LinearLayoutManager,
        rvPercentage: RecyclerView,
        perVisible: Int
    ): Int {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(layoutManager, rvPercentage, perVisible),
            null,
            changeQuickRedirect,
            true,
            64852
        )
        if (PROXY.isSupported) {
            return PROXY.result as Int
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return findVisibleItemInRange(layoutManager, rvPercentage, perVisible, first..last)
    }

    /**
     * 获取[rvPercentage]从可见的[layoutManager]中倒着开始遍历，按照可见比例[perVisible]找到满足条件的第一个Item的位置
     */
    @JvmStatic
    fun findLastVisibleItem(
        layoutManager: LinearLayoutManager,
        rvPercentage: RecyclerView,
        perVisible: Int
    ): Int {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(layoutManager, rvPercentage, perVisible),
            null,
            changeQuickRedirect,
            true,
            64850
        )
        if (PROXY.isSupported) {
            return PROXY.result as Int
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return findVisibleItemInRange(layoutManager, rvPercentage, perVisible, last downTo first)
    }
}
