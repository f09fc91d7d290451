/*
 * Receives each new visible range and the part of the previous range scrolled past.
 */
package app.feed.videocache

interface VisibleRangeListener {
    fun onVisibleRangeChanged(visibleRange: Pair<Int, Int>, mergedRange: Pair<Int, Int>)
}
