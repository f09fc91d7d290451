package app.live.hybrid3

import app.live.stats.EventTracker
import app.event2.EventReporter

/**
 * Events whose names start with "vs_" go to the app's event log (EventTracker.getInstance()) and
 * all others to EventTracker.DEFAULT; the prefix check is case-sensitive.
 */
class EventRouter : EventReporter {

    override fun reportEvent(eventName: String, extra: Map<String, String>) {
        if (eventName.startsWith("vs_")) {
            EventTracker.getInstance().track(eventName, extra)
        } else {
            EventTracker.DEFAULT.track(eventName, extra)
        }
    }
}
