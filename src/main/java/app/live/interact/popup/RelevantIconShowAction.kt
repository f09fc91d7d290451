/*
 * A callable that logs the relevant-icon show event once through an OrientationEventReporter, with
 * no extra parameters.
 */
package app.live.interact.popup

import app.live.room.OrientationEventReporter

object RelevantIconShowAction : Function1<OrientationEventReporter, Unit> {
    override fun invoke(reporter: OrientationEventReporter) {
        reporter.reportOnce(ICON_SHOW, null)
    }

    const val ICON_SHOW = "relevant_live_icon_show"
}
