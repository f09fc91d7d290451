/*
 * Handles a tap on the screenshot panel's record button: it logs a click event, looks up the
 * audience backtrace recorder in the panel's data center and, by its task state, starts a
 * recording or opens the backtrack preview dialog. The panel reloads afterwards, even when no
 * recorder is found.
 */
package app.live.ui2

import android.app.Activity
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.backtrack.AudienceBacktrackPreviewDialog
import app.common.util.ToastUtils
import app.live.recordpreview.RecordFileUtils
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.recorder.state.Recorder
import app.recorder.state.RecordState

class BacktraceRecordClickListener(
    val panel: ScreenShotShareDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a data center nothing is logged, started or reloaded.
        val dataCenter = panel.dataCenter ?: return

        EventTracker.getInstance().sendLog(
            "livesdk_watched_record_button_click",
            panel.putRequestPageInternal(),
            Room::class.java,
            EventParams::class.java
        )
        val recorder = dataCenter.get("data_audience_backtrace_service") as Recorder?
        if (recorder != null) {
            when (recorder.task.getState()) {
                // From an idle, timed-out or failed state a new recording starts, unless a
                // backtrack is already being generated, which only shows a retry toast.
                RecordState.IDLE,
                RecordState.TIMEOUT,
                RecordState.ERROR -> {
                    if (RecordFileUtils.isBacktracking(panel.dataCenter)) {
                        // 正在生成回溯录制
                        ToastUtils.showResToast(R.string.garvinia_please_retry_due_to_recording)
                    } else {
                        // 开始录制
                        dataCenter.put("cmd_save_back_record_preview_info", Any())
                        recorder.start()
                    }
                }
                // Running or finished states open the preview dialog, which needs the panel's
                // context to be an Activity.
                RecordState.DONE,
                RecordState.STARTED,
                RecordState.BACKTRACK_DOING,
                RecordState.PREVIEWING -> {
                    // 显示弹窗
                    if (panel.getContext() != null) {
                        AudienceBacktrackPreviewDialog.showFrom(
                            panel.getContext() as Activity,
                            dataCenter,
                            "live_screenshot"
                        )
                    }
                }
                else -> {
                    // nothing to do in the other states
                }
            }
        }
        panel.reload()
    }
}
