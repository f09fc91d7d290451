package live.skylight

import app.event.EventReporter

/**
 * The entrance click is reported through EventReporter directly; the follow tab's live badge
 * reports its showing here.
 */
object FollowMobHelper {
    /** The follow tab's live badge was shown. */
    @JvmStatic
    fun mobFollowLiveBadgeShow() {
        EventReporter.reportEvent("follow_live_badge_show", mutableMapOf<String, String?>())
    }
}
