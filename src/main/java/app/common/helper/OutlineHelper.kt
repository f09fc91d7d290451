package app.common.helper

import app.live.stats.EventTracker

/** Fills the parameters of a live event log and hands back the log, so the caller can send it. */
object OutlineHelper {
    /**
     * Puts [keyValues] into [params] as key, value, key, value...; a trailing key without a value
     * is left out. Returns the app's event log, on which the caller sends the event.
     */
    @JvmStatic
    fun putParams(params: MutableMap<String, String>, vararg keyValues: String): EventTracker {
        var i = 0
        while (i + 1 < keyValues.size) {
            params[keyValues[i]] = keyValues[i + 1]
            i += 2
        }
        return EventTracker.getInstance()
    }
}
