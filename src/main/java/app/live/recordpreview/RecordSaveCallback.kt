/*
 * Completion handler for a record save that posts its follow-up work onto the dialog's mainHandler
 * so the view updates run there.
 */
package app.live.recordpreview

import com.bytedance.android.live.broadcast.api.IBroadcastService
import app.common.util.ToastUtils
import app.core.ServiceLocator
import live.publish.CompletionCallback
import com.bytedance.android.livesdk.R

class RecordSaveCallback(private val dialog: LiveRecordPreviewDialog,
                         private val saveType: Int) : CompletionCallback {
    override fun onComplete() {
        dialog.mainHandler.post {
            if (dialog.localOnly) {
                // Only local-only saves report a room event, and only when IBroadcastService is
                // registered; the null-safe calls skip the report otherwise, and the outcome is
                // only logged by the two consumers.
                ServiceLocator.getService(IBroadcastService::class.java)?.apply {
                    reportRoomEvent(3, 0L, 4, "")
                            ?.subscribe(ReportSuccessConsumer, ReportErrorConsumer)
                }
            }
            dialog.setLoadingVisible(false)
            ToastUtils.showResToast(R.string.garvinia_record_save_dark_success_toast)
            // fromPromoteLive is nullable, so null counts as false; the commerce flag is written
            // only for saves of type 2.
            if (dialog.fromPromoteLive == true && saveType == 2) {
                dialog.dataCenter?.put("cmd_commerce_record_save", true)
            }
        }
    }
}
