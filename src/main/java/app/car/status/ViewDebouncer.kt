package app.car.status

import android.view.View
import java.util.WeakHashMap

object ViewDebouncer {
    private val lastClickTimes = WeakHashMap<View, Long>()

    @JvmStatic
    fun isRapidClick(view: View?): Boolean {
        // Uses the default 1200 ms window.
        return isRapidClickWithin(view, 1200L)
    }

    // The timestamp is only refreshed for accepted clicks, so the interval counts from the last accepted one.
    @JvmStatic
    fun isRapidClickWithin(view: View?, intervalMillis: Long): Boolean {
        if (view == null) {
            return false
        }
        val last = lastClickTimes[view]
        // Monotonic time, so wall-clock changes never shorten or stretch the interval.
        val now = System.nanoTime() / 1_000_000
        // The first click on a view is always accepted and starts the interval.
        if (last == null) {
            lastClickTimes[view] = now
            return false
        }
        val rapid = now - last <= intervalMillis
        if (!rapid) {
            lastClickTimes[view] = now
        }
        return rapid
    }
}
