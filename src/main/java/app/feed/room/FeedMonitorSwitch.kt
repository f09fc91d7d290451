package app.feed.room

/**
 * Turns the feed's refresh monitoring (RefreshMonitor) on; off unless set.
 */
object FeedMonitorSwitch {
    @JvmField
    var enabled: Boolean = false
}
