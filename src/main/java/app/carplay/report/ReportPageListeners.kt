package app.carplay.report

import app.player.flow.PlayerController2
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager

/**
 * Leaving the report page (its dialog dismissed, or the success or rejected dialog closed): auto-play
 * is told the page is left and the video paused for it plays on.
 */
object ReportPageLeaveListener : ReportDialogController.DismissListener, Runnable {
    override fun onDismiss(state: Int) {
        run()
    }

    override fun run() {
        AutoPlayManager.exitReportPage()
        PlayerController2.instance.resumePlay(true, false)
    }
}
