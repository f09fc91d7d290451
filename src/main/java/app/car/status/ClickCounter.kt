/*
 * Counts rapid click streaks per view and reports when a streak reaches a required length. Each
 * call records the click first, then compares the count; both maps hold views weakly, so a
 * collected view loses its entries.
 */
package app.car.status

import android.view.View
import app.common.util.CoroutineUtils
import java.util.WeakHashMap

object ClickCounter {
    private val lastClickTimes by CoroutineUtils.createLazy { WeakHashMap<View, Long>() }
    private val clickCounts by CoroutineUtils.createLazy { WeakHashMap<View, Int>() }

    @JvmStatic
    fun isClickCountReached(view: View?, requiredCount: Int): Boolean {
        if (view == null) {
            return false
        }
        recordClick(view)
        // E.g. requiredCount 3: clicks 200 ms apart give counts 1, 2, 3, so only the third click
        // returns true.
        return getClickCount(view) >= requiredCount
    }

    // Clicks less than 500 ms apart extend the current streak; anything slower starts a new one.
    private fun recordClick(view: View) {
        val lastTimestamp = lastClickTimes[view] ?: 0L
        if (System.currentTimeMillis() - lastTimestamp <= 500) {
            clickCounts[view]?.let {
                clickCounts[view] = it + 1
            }
        } else {
            clickCounts[view] = 1
        }
        lastClickTimes[view] = System.currentTimeMillis()
    }

    private fun getClickCount(view: View): Int {
        // Falls back to 1 when no count is stored.
        return clickCounts[view] ?: 1
    }
}
