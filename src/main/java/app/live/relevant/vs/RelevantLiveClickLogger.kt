/*
 * Sends the relevant-live icon click event, tagged only_relevant_live, through the given reporter.
 */
package app.live.relevant.vs

import app.live.room.OrientationEventReporter

internal val RelevantLiveClickLogger: (OrientationEventReporter) -> Unit = {
    it.sendEvent(
        "livesdk_relevant_live_icon_click",
        mapOf("vs_icon_type" to "only_relevant_live")
    )
}
