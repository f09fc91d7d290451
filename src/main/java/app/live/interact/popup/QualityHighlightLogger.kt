/*
 * Reports the "highlight_list_show" event through the given reporter's reportOnce, with an empty
 * parameter map.
 */
package app.live.interact.popup

import app.live.room.OrientationEventReporter
import java.util.Collections

internal object QualityHighlightLogger : Function1<OrientationEventReporter, Unit> {
  override fun invoke(reporter: OrientationEventReporter) {
    reporter.reportOnce("highlight_list_show", Collections.emptyMap())
  }
}
