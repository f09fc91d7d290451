/*
 * The scroll listener of the attached RecyclerView calls collect(), which adds each attached
 * child's adapter position to exposedPositions. pause() and resume() gate that collection, and
 * attach() moves the listener from the old list to the new one.
 */
package app.feed.room.list.exposure

import androidx.recyclerview.widget.RecyclerView
import app.live.layout4.LayoutManagerUtils

/**
 * Records which adapter positions of a feed list have been on screen. Positions are collected on
 * each scroll while the tracker is resumed; a new feed load starts a fresh record.
 */
class FeedExposureTracker {
    private var recyclerView: RecyclerView? = null
    private var active = true
    /**
     * A LinkedHashSet ignores repeats, so each position is recorded once, in the order it was
     * first seen.
     */
    val exposedPositions: MutableSet<Int> = LinkedHashSet()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            collect()
        }
    }

    fun attach(recyclerView: RecyclerView?) {
        // Removing the listener from the old list first stops a list the tracker has left from
        // still adding positions.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun onFeedLoaded() {
        exposedPositions.clear()
        collect()
    }

    fun pause() {
        active = false
    }

    fun resume() {
        active = true
        collect()
    }

    fun destroy() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        exposedPositions.clear()
    }

    private fun collect() {
        val layoutManager = recyclerView?.layoutManager ?: return
        // While paused nothing is added; resume() collects at once, so the screen shown on return
        // is still recorded.
        if (!active) return
        val first = LayoutManagerUtils.getFirstVisiblePosition(layoutManager)
        if (first < 0) return
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = layoutManager.getPosition(child)
            if (position >= 0) exposedPositions.add(position)
        }
    }
}
