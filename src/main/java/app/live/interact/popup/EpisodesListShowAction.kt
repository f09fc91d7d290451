package app.live.interact.popup

import app.live.room.OrientationEventReporter
import java.util.Collections

object EpisodesListShowAction : (OrientationEventReporter) -> Unit {
    override fun invoke(reporter: OrientationEventReporter) {
        // Reported once per reporter, so repeated observations do not log duplicate shows.
        reporter.reportOnce("episodes_list_show", Collections.emptyMap())
    }
}
