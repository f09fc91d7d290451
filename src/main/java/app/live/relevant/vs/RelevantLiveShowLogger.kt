/*
 * Reports the relevant-live icon show event through reportOnce, tagged only_relevant_live.
 */
package app.live.relevant.vs

import app.live.room.OrientationEventReporter

internal val RelevantLiveShowLogger: (OrientationEventReporter) -> Unit = {
    it.reportOnce(
        "livesdk_relevant_live_icon_show",
        mapOf("vs_icon_type" to "only_relevant_live")
    )
}
