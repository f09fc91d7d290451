/*
 * Completion callback that posts to the dialog's mainHandler, where it cancels any backtrace
 * service and shows a success toast.
 */
package app.calravio.backtrack

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import live.publish.CompletionCallback

class SaveDarkSuccessHandler(val toolbar: AudienceBacktrackPreviewDialog) : CompletionCallback {

    override fun onComplete() {
        toolbar.mainHandler.post {
            toolbar.backtraceService?.cancel()
            ToastUtils.showResToast(R.string.garvinia_record_save_dark_success_toast)
        }
    }
}
