package app.live.stats

import live.search.params.EventParams

/**
 * The app-wide log params: the older enter keys (enter_from, source) stand for the merged ones
 * (enter_from_merge, enter_method) where those are not set yet.
 */
object StatsHelper {
    @JvmStatic
    fun flush() {
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java) ?: return
        val params = filter.getParams()
        if (params["enter_from_merge"].isNullOrEmpty()) params["enter_from"]?.let { filter.put("enter_from_merge", it) }
        if (params["enter_method"].isNullOrEmpty()) params["source"]?.let { filter.put("enter_method", it) }
    }
}
