package app.cover

import android.content.Context
import android.os.Bundle
import app.live.resolver.RoomParams
import app.live.stats.EventTracker

/**
 * The enter-room log of a room opened from a feed tab (the appointment list's live cards): the
 * tab's enter values (enter_from_merge, enter_method) go into the log parameters that the
 * enter-room events take from the RoomParams filter, as the drawer cover does before it opens a
 * room. Nothing is kept when no such filter is set up.
 */
class TabAnalytics private constructor() {
    fun track(context: Context?, extra: Bundle?) {
        if (extra == null) return
        val filter = EventTracker.getInstance().getFilter(RoomParams::class.java) ?: return
        extra.getString("enter_from_merge")?.let { filter.put("enter_from_merge", it) }
        extra.getString("enter_method")?.let { filter.put("enter_method", it) }
    }

    companion object {
        @JvmStatic
        val instance: TabAnalytics = TabAnalytics()
    }
}
