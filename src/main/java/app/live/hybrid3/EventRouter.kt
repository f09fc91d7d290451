package app.live.hybrid3

import app.live.stats.EventTracker
import app.event2.EventReporter
import app.vsevent.VsEventTracker

/**
 * Events whose names start with "vs_" go to VsEventTracker and all others to EventTracker; the
 * prefix check is case-sensitive.
 */
class EventRouter : EventReporter {

    override fun reportEvent(eventName: String, extra: Map<String, String>) {
        if (eventName.startsWith("vs_")) {
            VsEventTracker.getInstance().track(eventName, extra)
        } else {
            EventTracker.DEFAULT.track(eventName, extra)
        }
    }
}
