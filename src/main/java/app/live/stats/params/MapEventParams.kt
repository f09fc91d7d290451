package app.live.stats.params

import app.live.analytics2.BaseFiller
import live.search.params.EventParams

/**
 * The filter kept for [EventParams]: it holds the entry parameters of the current visit
 * (enter_from, enter_method, ...) in [extras] and, for an event that names an [EventParams]
 * object, adds that object's parameters after them.
 */
class MapEventParams : BaseFiller<EventParams>() {
    /** The held parameters; the same map as [params]. */
    val extras: MutableMap<String, String>
        get() = params

    override fun fill(map: MutableMap<String, String>, log: EventParams?) {
        super.fill(map, log)
        log?.fill(map)
    }
}
