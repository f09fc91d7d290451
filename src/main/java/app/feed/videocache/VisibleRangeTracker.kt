/*
 * Works out which RecyclerView positions show enough of themselves and reports each result to a
 * listener. The scroll listener records the direction of every nonzero scroll and recomputes when
 * scrolling goes idle or on the first scroll after binding. Each computation keeps the positions
 * that pass the visibility ratio along the scroll axis, shifts them by the offset, and pairs them
 * with the slice of the previous range that was left behind.
 */
package app.feed.videocache

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appnav.getVisibleRange
import appnav.orientation
import com.bytedance.common.utility.Logger

class VisibleRangeTracker(
    private val config: DisplayConfig
) {
    /**
     * Receives each computed range; it is null after unbind, when results are dropped.
     */
    var listener: VisibleRangeListener? = null
    /**
     * Added to every reported position, so offset 10 turns positions 0..2 into 10..12.
     */
    var offset = 0
    /**
     * True until the first scroll event after binding, so a range is computed without waiting for
     * idle.
     */
    private var pendingUpdate = true
    /**
     * The direction of the latest nonzero scroll along the list's axis; it decides which side of
     * the previous range mergeRange keeps.
     */
    private var isForward = true
    /**
     * The range from the previous computation; (-1, -1) means none, which also makes the merged
     * range empty.
     */
    private var lastRange: Pair<Int, Int> = Pair(-1, -1)

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.handleCurrentVisibleItems()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.orientation == RecyclerView.HORIZONTAL && dx != 0) {
                isForward = dx > 0
            } else if (recyclerView.orientation == RecyclerView.VERTICAL && dy != 0) {
                isForward = dy > 0
            }
            if (pendingUpdate) {
                recyclerView.handleCurrentVisibleItems()
                pendingUpdate = false
            }
        }
    }

    /**
     * Starts following the list's scrolling for this listener; positions are reported shifted by
     * startIndex (the offset), and the first scroll event computes the range once.
     */
    fun bindRecyclerView(recyclerView: RecyclerView, listener: VisibleRangeListener, startIndex: Int) {
        this.listener = listener
        this.offset = startIndex
        pendingUpdate = true
        // Removing first keeps a repeated bind from registering the listener twice.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Stops following the list and forgets the listener and the last range. */
    fun unbindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        listener = null
        lastRange = Pair(-1, -1)
    }

    /**
     * 合并范围
     */
    @Suppress("NAME_SHADOWING")
    private fun mergeRange(lastRange: Pair<Int, Int>, newRange: Pair<Int, Int>): Pair<Int, Int> {
        // Without a previous range, nothing has been scrolled past.
        if (lastRange.first == -1 || lastRange.second == -1) {
            return Pair(-1, -1)
        }
        return if (isForward) {
            // Forward example: last (3, 5) and new (5, 7) give (3, 4); last (3, 5) and new (8, 9)
            // keep (3, 5) whole.
            if (lastRange.second < newRange.first) lastRange else createRange(lastRange.first, newRange.first - 1)
        } else {
            // Backward mirrors this: last (5, 7) and new (3, 5) give (6, 7).
            if (newRange.second < lastRange.first) lastRange else createRange(newRange.second + 1, lastRange.second)
        }
    }

    /**
     * 生成一组合法的range
     */
    private fun createRange(first: Int, second: Int): Pair<Int, Int> {
        return if (first > second) {
            Pair(-1, -1)
        } else {
            Pair(first, second)
        }
    }

    /**
     * 计算item的可见范围
     * @return 两个值均为-1时，表示没有需要展示的item
     */
    private fun RecyclerView.computeVisibleRange(): Pair<Int, Int> {
        val visibleRange = this.getVisibleRange()
        val layoutManager = this.layoutManager
        val orientation = this.orientation
        if (layoutManager == null
            || visibleRange == null
            || visibleRange.first == -1
            || visibleRange.second == -1) {
            return Pair(-1, -1)
        }

        val first = visibleRange.first
        val second = visibleRange.second
        // These sentinels stay untouched when no position passes the check, which yields (-1, -1).
        var effectivePosStart = Int.MAX_VALUE
        var effectivePosEnd = Int.MIN_VALUE

        for (it in first..second) {
            layoutManager.findViewByPosition(it).isEffectiveVisible(orientation).let { isValid ->
                if (isValid) {
                    effectivePosStart = effectivePosStart.coerceAtMost(it)
                    effectivePosEnd = effectivePosEnd.coerceAtLeast(it)
                }
            }
        }
        return if (effectivePosStart == Int.MAX_VALUE || effectivePosEnd == Int.MIN_VALUE) {
            Pair(-1, -1)
        } else {
            Pair(effectivePosStart + offset, effectivePosEnd + offset)
        }
    }

    /**
     * 判断item是否有效可见的
     * @return true 代表该item在屏幕上显示内容满足业务规则（具体看[DisplayConfig]）
     */
    private fun View?.isEffectiveVisible(orientation: Int): Boolean {
        if (this == null
            || this.visibility != View.VISIBLE
            || !this.isShown
            || !getGlobalVisibleRect(Rect()) // 获取不到任何值时，除了原点，其它任意一个坐标值都是无效值
        ) {
            return false
        }
        val globalVisibleRect = Rect()
        val isVisible = this.getGlobalVisibleRect(globalVisibleRect)
        // Only the axis matching the orientation is checked, and any other orientation fails; with
        // ratio 0.5, a 1000 px tall row in a vertical list needs 500 px on screen.
        val isHeightValid = isVisible && orientation == RecyclerView.VERTICAL
            && globalVisibleRect.height() >= config.visibleRatio * this.measuredHeight
        val isWidthValid = isVisible && orientation == RecyclerView.HORIZONTAL
            && globalVisibleRect.width() >= config.visibleRatio * this.measuredWidth
        return isVisible && (isHeightValid || isWidthValid)
    }

    /**
     * 处理当前可见item
     */
    private fun RecyclerView.handleCurrentVisibleItems() {
        Logger.d("RecyclerViewDisplay", "direction is $isForward")
        // When the list itself is off screen, the whole update is skipped and lastRange stays
        // unchanged.
        if (this.visibility != View.VISIBLE ||
            !this.isShown ||
            !getGlobalVisibleRect(Rect())) {
            // 该RecyclerView不可见，不需要统计可见item
            return
        }
        try {
            val newRange = this.computeVisibleRange()
            val currentRange = mergeRange(lastRange, newRange)
            // Stored even when empty, so the next merge after an empty result is also empty.
            lastRange = newRange
            listener?.onVisibleRangeChanged(newRange, currentRange)
        } catch (t: Throwable) {
            Logger.e("RecyclerViewDisplay", "error on handleCurrentVisibleItems", t)
        }
    }
}
