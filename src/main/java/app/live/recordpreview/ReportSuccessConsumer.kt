package app.live.recordpreview

import app.logging.LogUtils
import app.network.api.ApiResponse3
import io.reactivex.functions.Consumer

/**
 * Logs a successful room event report; the response body is not used.
 */
object ReportSuccessConsumer : Consumer<ApiResponse3<Any?>?> {
    override fun accept(t: ApiResponse3<Any?>?) {
        LogUtils.error("LiveRecordPreviewDialog", "report success")
    }
}
