/*
 * Watches scrolling of one gift page and feeds exposure data to a GiftPanelAdapter. Any nonzero
 * scroll reports a page change, and every state change pushes the completely visible item range.
 * While settling, a runnable is posted 20 ms ahead and each further scroll step reschedules it, so
 * it fires only once movement stops; it then resets the state and sends a synthetic cancel event.
 * Dragging stamps a start time, and going idle reports the previous visible range as rows with a
 * duration before adopting the page's current range.
 */
package app.live.gift.panel

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.message3.GiftReporter

class GiftPageScrollListener(
    private val recyclerView: RecyclerView,
    private val exposureTracker: GiftPanelAdapter,
    pageAdapter: GiftPageAdapter,
    context: Context,
    scrollOffset: Int,
    private val pageIndex: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Handler() binds to the looper of the constructing thread, so the listener has to be created
     * on a thread that has one, normally the main thread.
     */
    private val handler = Handler()

    /**
     * Mirrors the last RecyclerView scroll state; -1 means none since the idle runnable last ran.
     */
    private var scrollState = -1

    // 分发ACTION_CANCEL事件
    private val scrollIdleRunnable = Runnable {
        scrollState = -1
        // Action 3 is ACTION_CANCEL; dispatching it ends any touch gesture the RecyclerView still
        // treats as in progress.
        val cancelEvent = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            3,
            0.0f,
            0.0f,
            0
        )
        recyclerView.dispatchTouchEvent(cancelEvent)
        cancelEvent.recycle()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0 || dy != 0) {
            exposureTracker.onPageChanged(recyclerView, pageIndex, false, true)
        }
        // Cleared on every scroll step and posted again only while settling (state 2), which makes
        // it a 20 ms debounce.
        handler.removeCallbacks(scrollIdleRunnable)
        if (scrollState == 2) {
            handler.postDelayed(scrollIdleRunnable, 20L)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            exposureTracker.updateGridCell(
                layoutManager.findFirstCompletelyVisibleItemPosition(),
                layoutManager.findLastCompletelyVisibleItemPosition()
            )
        }
        when (newState) {
            0 -> {
                // Reports only when a previous range exists and differs from the page's current
                // one. For example, items 4..11 become rows 2..3 with a count of 8.
                if (this.exposureTracker.lastVisibleRange != IntRange(-1, -1) &&
                    this.exposureTracker.lastVisibleRange != this.exposureTracker.visibleRanges.get(pageIndex)
                ) {
                    // 行号按每行四个条目计算，时长单位为秒
                    GiftReporter.reportGiftPanelScroll(
                        pageIndex,
                        IntRange(this.exposureTracker.lastVisibleRange.first / 4 + 1, this.exposureTracker.lastVisibleRange.last / 4 + 1),
                        this.exposureTracker.lastVisibleRange.last - this.exposureTracker.lastVisibleRange.first + 1,
                        (System.currentTimeMillis() - this.exposureTracker.lastCheckTime) / 1000
                    )
                    // A missing page entry falls back to the -1..-1 sentinel, which suppresses the
                    // next report.
                    this.exposureTracker.lastVisibleRange =
                        this.exposureTracker.visibleRanges.get(pageIndex) ?: IntRange(-1, -1)
                }
            }
            1 -> {
                // The start of a drag marks the beginning of the duration, which is reported in
                // whole seconds once the list goes idle.
                this.exposureTracker.lastCheckTime = System.currentTimeMillis()
            }
            2 -> {
                handler.postDelayed(scrollIdleRunnable, 20L)
            }
        }
    }
}
