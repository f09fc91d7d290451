package app.live.analytics2

import app.live.stats.params.MapEventParams

/**
 * The filter that EventTracker keeps for EventParams (the entry parameters of the current visit:
 * enter_from_merge, enter_method, ...), under the name the room's loggers read it by.
 */
typealias DistributeSourceInfo = MapEventParams
