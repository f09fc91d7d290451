package garvinia.android.live.base.core.track.report

import app.logging.LogUtils

/**
 * Reports the stages of the interaction layer's widget loading (by WidgetEventTracker stage name)
 * to the log, once per stage and room session.
 */
object WidgetEventReporter {
    private val reported = HashSet<String>()

    @JvmStatic
    fun report(stage: String) {
        if (reported.add(stage)) {
            LogUtils.info("WidgetEventReporter", "widget stage: $stage")
        }
    }
}
