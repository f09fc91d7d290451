package app.video.seekbar

import app.account.login.core.reportEvent
import org.json.JSONObject

/**
 * Events of the video seek bar.
 */
object SeekBarCsReporter {

    /**
     * The user moved the progress ([action] "forward" or "rewind") by [clickMethod] at playback
     * [speed]; [extra] adds the page's own fields.
     */
    @JvmStatic
    fun reportProgressClick(enterFrom: String, action: String, clickMethod: String, speed: Float, extra: JSONObject?) {
        reportEvent("click_progress_bar", ClickReportParams(enterFrom, action, clickMethod, speed, extra))
    }
}
