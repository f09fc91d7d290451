/*
 * Function object that calls reportOnce for episodes_list_show with an empty parameter map.
 */
package app.live.interact.popup

import app.live.room.LoggerHelper
import java.util.Collections

object EpisodesListShowAction : (LoggerHelper) -> Unit {
    override fun invoke(reporter: LoggerHelper) {
        reporter.reportOnce("episodes_list_show", Collections.emptyMap())
    }
}
